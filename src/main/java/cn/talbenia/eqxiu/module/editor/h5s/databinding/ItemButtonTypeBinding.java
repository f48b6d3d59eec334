/*
 * Wraps the item_button_type layout, a RelativeLayout root holding a TextView and a selection
 * ImageView. Both inflate overloads create the tree and end in bind. bind looks up the two
 * children, customer_form_type first and then iv_select. It builds the binding only when both are
 * found; otherwise it throws with the resource name of the first missing one.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemButtonTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customerFormType;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Private, so every instance comes from bind with both children found and non-null.
   */
  private ItemButtonTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customerFormType, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.customerFormType = customerFormType;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it gets no layout params until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it.
    // addView below attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_button_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.customer_form_type;
      TextView customerFormType = ViewBindings.findChildViewById(rootView, id);
      if (customerFormType == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemButtonTypeBinding((RelativeLayout) rootView, customerFormType, ivSelect);
    }
    // If customer_form_type is missing, the message names it and iv_select is not searched at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
