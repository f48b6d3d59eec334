/*
 * Binds the fragment_commodity_specification_tip_dialog layout, whose LinearLayout root must hold
 * an ImageView with ID iv_specification_close and a LinearLayout with ID ll_child. The two inflate
 * overloads create the tree and delegate to bind. bind checks both IDs in order and returns a
 * binding only when it finds both.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentCommoditySpecificationTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The LinearLayout bound to ll_child; the binding itself adds nothing to it.
   */
  @NonNull
  public final LinearLayout childLayout;

  private FragmentCommoditySpecificationTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout childLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.childLayout = childLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommoditySpecificationTipDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommoditySpecificationTipDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned even when attaching, because attachment happens separately
    // below.
    View root = inflater.inflate(LayoutIds.fragment_commodity_specification_tip_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommoditySpecificationTipDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID.
    int id;
    missingId: {
      id = ViewIds.iv_specification_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_child;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed, or it throws ClassCastException.
      return new FragmentCommoditySpecificationTipDialogBinding((LinearLayout) rootView, closeIcon,
          childLayout);
    }
    // If iv_specification_close is missing, ll_child is never looked up, and the message names
    // iv_specification_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
