/*
 * Binds the commodity library item layout, turning its thirteen required child views into typed
 * fields on a binding whose root is a LinearLayout. The two inflate overloads create the layout
 * and pass its root to bind; bind can also be called on a root inflated elsewhere. bind looks up
 * each ID in a set order and builds the binding only once all are found; otherwise it throws with
 * the first missing ID's resource name. coverImage and coverMantleImage use the project's
 * EqxRoundImageView type, so a view of another class under those IDs fails with ClassCastException
 * at assignment rather than with the missing-view error.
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

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ItemCommodityLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commodityCheckIcon;

  @NonNull
  public final LinearLayout commodityManageLayout;

  @NonNull
  public final EqxRoundImageView coverImage;

  @NonNull
  public final EqxRoundImageView coverMantleImage;

  @NonNull
  public final RelativeLayout coverParentLayout;

  @NonNull
  public final View locationIcon;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final View noCanSelectView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView salesVolumeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView stockText;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after all
   * thirteen lookups succeeded.
   */
  private ItemCommodityLibBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commodityCheckIcon, @NonNull LinearLayout commodityManageLayout,
      @NonNull EqxRoundImageView coverImage, @NonNull EqxRoundImageView coverMantleImage,
      @NonNull RelativeLayout coverParentLayout, @NonNull View locationIcon,
      @NonNull LinearLayout dataContainer, @NonNull TextView productNameText,
      @NonNull View noCanSelectView, @NonNull TextView priceText,
      @NonNull TextView salesVolumeText, @NonNull TextView statusText, @NonNull TextView stockText) {
    this.rootView = rootView;
    this.commodityCheckIcon = commodityCheckIcon;
    this.commodityManageLayout = commodityManageLayout;
    this.coverImage = coverImage;
    this.coverMantleImage = coverMantleImage;
    this.coverParentLayout = coverParentLayout;
    this.locationIcon = locationIcon;
    this.dataContainer = dataContainer;
    this.productNameText = productNameText;
    this.noCanSelectView = noCanSelectView;
    this.priceText = priceText;
    this.salesVolumeText = salesVolumeText;
    this.statusText = statusText;
    this.stockText = stockText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no layout params are built for the root until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, while false keeps the returned view as the
    // inflated root that bind searches, rather than the parent.
    View root = inflater.inflate(LayoutIds.item_commodity_lib, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityLibBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, leaving id on the failed ID; only a full pass
    // reaches the constructor.
    missingId: {
      id = ViewIds.commodity_check;
      ImageView commodityCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (commodityCheckIcon == null) {
        break missingId;
      }

      id = ViewIds.commodity_manage;
      LinearLayout commodityManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (commodityManageLayout == null) {
        break missingId;
      }

      id = ViewIds.cover;
      // The generic lookup result is assigned to EqxRoundImageView, so the view declared under
      // this ID must be that class or a subclass.
      EqxRoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.cover_mantle;
      EqxRoundImageView coverMantleImage = ViewBindings.findChildViewById(rootView, id);
      if (coverMantleImage == null) {
        break missingId;
      }

      id = ViewIds.cover_parent;
      RelativeLayout coverParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverParentLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_location;
      View locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = ViewIds.no_can_select;
      View noCanSelectView = ViewBindings.findChildViewById(rootView, id);
      if (noCanSelectView == null) {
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

      id = ViewIds.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.tv_stock;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      // Unlike the lookups, the root is cast only here, after all children were found. A root that
      // is not a LinearLayout throws ClassCastException at this point.
      return new ItemCommodityLibBinding((LinearLayout) rootView, commodityCheckIcon,
          commodityManageLayout, coverImage, coverMantleImage, coverParentLayout, locationIcon,
          dataContainer, productNameText, noCanSelectView, priceText, salesVolumeText, statusText,
          stockText);
    }
    // Builds the message from the ID left by the last break. If both cover and tv_stock were
    // absent, cover is checked earlier and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
