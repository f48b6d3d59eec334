/*
 * Holds direct references to the views of the rv_item_filter layout, so callers reach its image,
 * label and marker view without searching by id again. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or hand an already inflated view
 * straight to bind. bind checks every required child before it builds the object, so an instance
 * always has all four views set. The outer LinearLayout is reached both through getRoot and
 * through the layout field.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final View viewSelected;

  private RvItemFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView ivItem, @NonNull TextView tvFilter, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivItem = ivItem;
    this.tvFilter = tvFilter;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take its layout params from parent
    // without being added to it. Adding happens below only on request, and then parent must not be
    // null.
    View root = inflater.inflate(LayoutIds.rv_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFilterBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The root itself fills the layout field, so bind throws ClassCastException when the given
      // view is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = ViewIds.iv_item;

      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);

      if (ivItem == null) {
        break missingId;
      }

      id = ViewIds.tv_filter;

      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);

      if (tvFilter == null) {
        break missingId;
      }

      id = ViewIds.view_selected;

      View viewSelected = ViewBindings.findChildViewById(rootView, id);

      if (viewSelected == null) {
        break missingId;
      }

      return new RvItemFilterBinding((LinearLayout) rootView, layout, ivItem, tvFilter,
          viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
