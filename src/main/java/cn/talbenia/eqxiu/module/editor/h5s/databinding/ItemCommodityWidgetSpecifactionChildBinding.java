/*
 * Holds typed references to the views of one specification value entry: a value label, an
 * out-of-stock label, a location icon and an inner LinearLayout. The inflate overloads create the
 * layout and hand the root to bind; bind can also wrap a view that already exists. bind checks the
 * four children in a fixed order and stops at the first one it cannot find, so the resulting
 * exception names exactly one id. A holder is only returned when every lookup succeeds, which is
 * why none of the public fields is ever null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemCommodityWidgetSpecifactionChildBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to RelativeLayout; getRoot hands this same object back.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llSpecificationParent;

  @NonNull
  public final TextView tvOutOfStock;

  @NonNull
  public final TextView tvSpecificationValue;

  private ItemCommodityWidgetSpecifactionChildBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivLocation, @NonNull LinearLayout llSpecificationParent,
      @NonNull TextView tvOutOfStock, @NonNull TextView tvSpecificationValue) {
    this.root = root;
    this.ivLocation = ivLocation;
    this.llSpecificationParent = llSpecificationParent;
    this.tvOutOfStock = tvOutOfStock;
    this.tvSpecificationValue = tvSpecificationValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommodityWidgetSpecifactionChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityWidgetSpecifactionChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new item root rather than the
    // parent; the optional addView then attaches it, and a null parent with attachToParent true
    // throws on that call.
    View root = inflater.inflate(LayoutIds.item_commodity_widget_specifaction_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityWidgetSpecifactionChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_location is absent, the very first check breaks out and the other three
    // lookups never run, so the error names iv_location even when other ids are missing too.
    missingId: {
      id = ViewIds.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = ViewIds.ll_specification_parent;
      LinearLayout llSpecificationParent = ViewBindings.findChildViewById(rootView, id);
      if (llSpecificationParent == null) {
        break missingId;
      }

      id = ViewIds.tv_out_of_stock;
      TextView tvOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfStock == null) {
        break missingId;
      }

      id = ViewIds.tv_specification_value;
      TextView tvSpecificationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationValue == null) {
        break missingId;
      }

      // Only reached after all four lookups returned non-null, matching the @NonNull fields.
      return new ItemCommodityWidgetSpecifactionChildBinding((RelativeLayout) rootView, ivLocation,
          llSpecificationParent, tvOutOfStock, tvSpecificationValue);
    }
    // Builds the exception message from the resource name of whichever id was being checked when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
