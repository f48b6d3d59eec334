/*
 * Binds the fragment_price_stock_setting layout, whose root is a KeyboardPanel, to ten typed
 * fields. These are three EditTexts, an ImageView, a LinearLayout, four TextViews and the root
 * itself as container. inflate inflates the layout and hands the root to bind. bind resolves nine
 * descendants by id in declaration order and throws naming the first that is absent. Because the
 * root is a KeyboardPanel, callers receive that type from both getRoot and container.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentPriceStockSettingBinding implements ViewBinding {
  @NonNull
  private final KeyboardPanel rootView;

  @NonNull
  public final EditText etCommodityInventory;

  @NonNull
  public final EditText etCommodityPrice;

  @NonNull
  public final EditText etScribingPrice;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final LinearLayout llContentParent;

  /**
   * Same object as rootView. It is filled by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final KeyboardPanel container;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSingleSpecificationPrice;

  @NonNull
  public final TextView tvStock;

  private FragmentPriceStockSettingBinding(@NonNull KeyboardPanel rootView,
      @NonNull EditText etCommodityInventory, @NonNull EditText etCommodityPrice,
      @NonNull EditText etScribingPrice, @NonNull ImageView ivLoc,
      @NonNull LinearLayout llContentParent, @NonNull KeyboardPanel container,
      @NonNull TextView tvClose, @NonNull TextView tvFinish,
      @NonNull TextView tvSingleSpecificationPrice, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.etCommodityInventory = etCommodityInventory;
    this.etCommodityPrice = etCommodityPrice;
    this.etScribingPrice = etScribingPrice;
    this.ivLoc = ivLoc;
    this.llContentParent = llContentParent;
    this.container = container;
    this.tvClose = tvClose;
    this.tvFinish = tvFinish;
    this.tvSingleSpecificationPrice = tvSingleSpecificationPrice;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public KeyboardPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceStockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceStockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the KeyboardPanel root rather than the parent. A
    // given parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_price_stock_setting, parent, false);
    // With attachToParent true the parent must be non-null. The root is added before bind runs, so
    // a missing view still throws after the root has been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceStockSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // For example, if et_scribing_price is absent, the two EditText lookups before it succeed.
    // break leaves id as ViewIds.et_scribing_price, and the remaining six lookups are skipped.
    missingId: {
      id = ViewIds.et_commodity_inventory;
      // The generic lookup casts to EditText at this assignment, so the layout must declare an
      // EditText or subclass under this id.
      EditText etCommodityInventory = ViewBindings.findChildViewById(rootView, id);
      if (etCommodityInventory == null) {
        break missingId;
      }

      id = ViewIds.et_commodity_price;
      EditText etCommodityPrice = ViewBindings.findChildViewById(rootView, id);
      if (etCommodityPrice == null) {
        break missingId;
      }

      id = ViewIds.et_scribing_price;
      EditText etScribingPrice = ViewBindings.findChildViewById(rootView, id);
      if (etScribingPrice == null) {
        break missingId;
      }

      id = ViewIds.iv_loc;
      ImageView ivLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivLoc == null) {
        break missingId;
      }

      id = ViewIds.ll_content_parent;
      LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      // Placed between lookups, yet it never breaks out. A root that is not a KeyboardPanel throws
      // ClassCastException instead of the missing-view message.
      KeyboardPanel container = (KeyboardPanel) rootView;

      id = ViewIds.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_single_specification_price;
      TextView tvSingleSpecificationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSpecificationPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // Reached only when all nine id lookups succeed. The root is passed twice, as rootView and
      // as container.
      return new FragmentPriceStockSettingBinding((KeyboardPanel) rootView, etCommodityInventory,
          etCommodityPrice, etScribingPrice, ivLoc, llContentParent, container, tvClose, tvFinish,
          tvSingleSpecificationPrice, tvStock);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
