/*
 * Holds typed references to a color filter item view: a RelativeLayout root with a CircleImageView
 * and an ImageView. The inflate overloads inflate the layout and delegate to bind. bind finds both
 * children by ID and either returns a fully populated instance or throws NullPointerException
 * naming the first child it could not find.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class SearchItemColorFilterNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CircleImageView circleItem;

  @NonNull
  public final ImageView ivSelected;

  private SearchItemColorFilterNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CircleImageView circleItem, @NonNull ImageView ivSelected) {
    this.rootLayout = rootLayout;
    this.circleItem = circleItem;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchItemColorFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemColorFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. If attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(LayoutIds.search_item_color_filter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemColorFilterNewBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its lookup. circle_item is checked first, so when both children
    // are absent the message names circle_item.
    missingId: {
      id = ViewIds.circle_item;
      CircleImageView circleItem = ViewBindings.findChildViewById(rootView, id);
      if (circleItem == null) {
        break missingId;
      }

      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new SearchItemColorFilterNewBinding((RelativeLayout) rootView, circleItem, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
