/*
 * Wraps the item_barrage_style layout, a FrameLayout root holding an icon ImageView, a
 * LinearLayout and a title TextView. inflate creates the tree and delegates to bind, which may
 * also be called on an existing tree. bind checks the three children in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws with the resource name of
 * the first one missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemBarrageStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBarrageIcon;

  @NonNull
  public final LinearLayout llBgLineColor;

  @NonNull
  public final TextView tvBarrageTitle;

  /**
   * Private, so only bind can create an instance, and only after all three lookups succeed.
   */
  private ItemBarrageStyleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBarrageIcon,
      @NonNull LinearLayout llBgLineColor, @NonNull TextView tvBarrageTitle) {
    this.rootView = rootView;
    this.ivBarrageIcon = ivBarrageIcon;
    this.llBgLineColor = llBgLineColor;
    this.tvBarrageTitle = tvBarrageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarrageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarrageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attachment happens below when requested, and that
    // path needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_barrage_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarrageStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.iv_barrage_icon;
      ImageView ivBarrageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBarrageIcon == null) {
        break missingId;
      }

      // Assigning to a LinearLayout casts the found view. A child with this id but another class
      // throws ClassCastException here rather than reaching the missing-view path.
      id = ViewIds.ll_bg_line_color;
      LinearLayout llBgLineColor = ViewBindings.findChildViewById(rootView, id);
      if (llBgLineColor == null) {
        break missingId;
      }

      id = ViewIds.tv_barrage_title;
      TextView tvBarrageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemBarrageStyleBinding((FrameLayout) rootView, ivBarrageIcon, llBgLineColor,
          tvBarrageTitle);
    }
    // If iv_barrage_icon is found but ll_bg_line_color is not, id still holds ll_bg_line_color,
    // and tv_barrage_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
