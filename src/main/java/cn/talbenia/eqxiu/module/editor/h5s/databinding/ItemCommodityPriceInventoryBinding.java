/*
 * Binds the commodity price and inventory item layout: three EditText inputs and three TextViews
 * found under a LinearLayout root. The inflate overloads create the layout and hand its root to
 * bind, which resolves the six IDs in order. If any ID is absent, bind throws naming the first one
 * instead of returning a partial binding.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemCommodityPriceInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inventoryInput;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final EditText scribingPriceInput;

  @NonNull
  public final TextView singleSpecPriceText;

  @NonNull
  public final TextView specValueText;

  @NonNull
  public final TextView stockText;

  /**
   * Private, so each instance comes from bind with all six views already confirmed non-null.
   */
  private ItemCommodityPriceInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inventoryInput, @NonNull EditText priceInput,
      @NonNull EditText scribingPriceInput, @NonNull TextView singleSpecPriceText,
      @NonNull TextView specValueText, @NonNull TextView stockText) {
    this.rootView = rootView;
    this.inventoryInput = inventoryInput;
    this.priceInput = priceInput;
    this.scribingPriceInput = scribingPriceInput;
    this.singleSpecPriceText = singleSpecPriceText;
    this.specValueText = specValueText;
    this.stockText = stockText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityPriceInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityPriceInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot false keeps the inflated root as the
    // view passed to bind.
    View root = inflater.inflate(LayoutIds.item_commodity_price_inventory, parent, false);
    // When attaching, parent must be non-null, since it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityPriceInventoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id still set, so the code after it knows which view
    // was missing.
    missingId: {
      id = ViewIds.et_commodity_inventory;
      // The result is assigned to EditText, so a view of another class under this ID throws
      // ClassCastException here rather than the missing-view error.
      EditText inventoryInput = ViewBindings.findChildViewById(rootView, id);
      if (inventoryInput == null) {
        break missingId;
      }

      id = ViewIds.et_commodity_price;
      EditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = ViewIds.et_scribing_price;
      EditText scribingPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (scribingPriceInput == null) {
        break missingId;
      }

      id = ViewIds.tv_single_specification_price;
      TextView singleSpecPriceText = ViewBindings.findChildViewById(rootView, id);
      if (singleSpecPriceText == null) {
        break missingId;
      }

      id = ViewIds.tv_specification_value;
      TextView specValueText = ViewBindings.findChildViewById(rootView, id);
      if (specValueText == null) {
        break missingId;
      }

      id = ViewIds.tv_stock;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayout fails here
      // even when every child exists.
      return new ItemCommodityPriceInventoryBinding((LinearLayout) rootView, inventoryInput,
          priceInput, scribingPriceInput, singleSpecPriceText, specValueText, stockText);
    }
    // Example: if et_commodity_price and tv_stock were both absent, the block exits at
    // et_commodity_price, and that name alone appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
