/*
 * Binds the commodity detail item layout to typed fields, so callers can reach its sixteen
 * required child views, and the root itself, without repeated lookups. Callers either inflate the
 * layout through one of the inflate overloads, which hands the new root to bind, or pass an
 * already inflated root straight to bind. bind resolves each required child by ID in a fixed
 * order. It constructs the binding only when every lookup succeeds; otherwise it throws with the
 * resource name of the first ID not found. All fields are final and set once, so a binding stays
 * tied to the view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemCommodityDeatilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etVirtualNum;

  @NonNull
  public final ImageView addVirtualNumButton;

  @NonNull
  public final ImageView commodityCover;

  @NonNull
  public final ImageView minusVirtualNumButton;

  @NonNull
  public final ImageView voteLine;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout haveStockLayout;

  @NonNull
  public final RecyclerView specificationList;

  @NonNull
  public final TextView commodityNameText;

  @NonNull
  public final TextView decimalPriceText;

  @NonNull
  public final TextView noStockHintText;

  @NonNull
  public final TextView picCountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView salesVolumeText;

  @NonNull
  public final TextView scribingPriceText;

  @NonNull
  public final TextView startSaleText;

  @NonNull
  public final TextView stockText;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private ItemCommodityDeatilBinding(@NonNull LinearLayout rootView, @NonNull TextView etVirtualNum,
      @NonNull ImageView addVirtualNumButton, @NonNull ImageView commodityCover,
      @NonNull ImageView minusVirtualNumButton, @NonNull ImageView voteLine,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout haveStockLayout,
      @NonNull RecyclerView specificationList, @NonNull TextView commodityNameText,
      @NonNull TextView decimalPriceText, @NonNull TextView noStockHintText,
      @NonNull TextView picCountText, @NonNull TextView priceText,
      @NonNull TextView salesVolumeText, @NonNull TextView scribingPriceText,
      @NonNull TextView startSaleText, @NonNull TextView stockText) {
    this.rootView = rootView;
    this.etVirtualNum = etVirtualNum;
    this.addVirtualNumButton = addVirtualNumButton;
    this.commodityCover = commodityCover;
    this.minusVirtualNumButton = minusVirtualNumButton;
    this.voteLine = voteLine;
    this.rootContainer = rootContainer;
    this.haveStockLayout = haveStockLayout;
    this.specificationList = specificationList;
    this.commodityNameText = commodityNameText;
    this.decimalPriceText = decimalPriceText;
    this.noStockHintText = noStockHintText;
    this.picCountText = picCountText;
    this.priceText = priceText;
    this.salesVolumeText = salesVolumeText;
    this.scribingPriceText = scribingPriceText;
    this.startSaleText = startSaleText;
    this.stockText = stockText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. With a null parent the inflater builds no layout
    // params for the root, so the root's layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false keeps
    // the returned view as the layout's own root rather than the parent, which bind needs in order
    // to search the right tree.
    View root = inflater.inflate(LayoutIds.item_commodity_deatil, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityDeatilBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still holds the ID that failed,
    // which the error message uses.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the constructor. Reaching the
    // return means every required view was found.
    missingId: {
      id = ViewIds.et_virtual_num;
      // findChildViewById searches beneath rootView rather than rootView itself, so a matching ID
      // on the root alone would not be found.
      TextView etVirtualNum = ViewBindings.findChildViewById(rootView, id);
      if (etVirtualNum == null) {
        break missingId;
      }

      id = ViewIds.iv_add_virtual_num;
      ImageView addVirtualNumButton = ViewBindings.findChildViewById(rootView, id);
      if (addVirtualNumButton == null) {
        break missingId;
      }

      id = ViewIds.iv_commodity_cover;
      ImageView commodityCover = ViewBindings.findChildViewById(rootView, id);
      if (commodityCover == null) {
        break missingId;
      }

      id = ViewIds.iv_minus_virtual_num;
      ImageView minusVirtualNumButton = ViewBindings.findChildViewById(rootView, id);
      if (minusVirtualNumButton == null) {
        break missingId;
      }

      id = ViewIds.iv_vote_line;
      ImageView voteLine = ViewBindings.findChildViewById(rootView, id);
      if (voteLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ViewIds.ll_have_stock;
      LinearLayout haveStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (haveStockLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_specification;
      RecyclerView specificationList = ViewBindings.findChildViewById(rootView, id);
      if (specificationList == null) {
        break missingId;
      }

      id = ViewIds.tv_commodity_name;
      TextView commodityNameText = ViewBindings.findChildViewById(rootView, id);
      if (commodityNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_decimal_price;
      TextView decimalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (decimalPriceText == null) {
        break missingId;
      }

      id = ViewIds.tv_no_stock_hint;
      TextView noStockHintText = ViewBindings.findChildViewById(rootView, id);
      if (noStockHintText == null) {
        break missingId;
      }

      id = ViewIds.tv_pic_count;
      TextView picCountText = ViewBindings.findChildViewById(rootView, id);
      if (picCountText == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.tv_sales_volume;
      TextView salesVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (salesVolumeText == null) {
        break missingId;
      }

      id = ViewIds.tv_scribing_price;
      TextView scribingPriceText = ViewBindings.findChildViewById(rootView, id);
      if (scribingPriceText == null) {
        break missingId;
      }

      id = ViewIds.tv_start_sale;
      TextView startSaleText = ViewBindings.findChildViewById(rootView, id);
      if (startSaleText == null) {
        break missingId;
      }

      id = ViewIds.tv_stock;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving two fields that point at the same
      // view.
      return new ItemCommodityDeatilBinding((LinearLayout) rootView, etVirtualNum,
          addVirtualNumButton, commodityCover, minusVirtualNumButton, voteLine, rootContainer,
          haveStockLayout, specificationList, commodityNameText, decimalPriceText, noStockHintText,
          picCountText, priceText, salesVolumeText, scribingPriceText, startSaleText, stockText);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message. For
    // example, if tv_price and tv_stock were both absent, the break at tv_price happens first, so
    // only tv_price is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that handle binding failures must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
