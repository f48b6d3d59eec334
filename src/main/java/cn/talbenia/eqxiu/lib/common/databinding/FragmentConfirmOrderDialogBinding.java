/*
 * Binds the confirm-order dialog layout to typed fields for a commodity image and name, two
 * delivery-address containers and the address text views. inflate creates the view tree and hands
 * it to bind. bind resolves nine required children one at a time and stops at the first absent
 * one, so a half-filled binding is never produced. The inflated root must be a LinearLayout
 * because bind casts it before construction.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentConfirmOrderDialogBinding implements ViewBinding {
  /**
   * Private root, exposed only as the return value of getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Uses the EqxRoundImageView type from the base widget package, so the view with this id in the
   * layout has to be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final EqxRoundImageView ivCommodityBg;

  @NonNull
  public final ImageView ivConfirmOrderClose;

  /**
   * Both address containers are bound unconditionally. Whichever of the two is shown or hidden is
   * decided by the caller through these references.
   */
  @NonNull
  public final LinearLayout llAddAddressOfDelivery;

  @NonNull
  public final LinearLayout llHaveAddressOfDelivery;

  @NonNull
  public final TextView tvCommodityName;

  @NonNull
  public final TextView tvDetailAddressInfo;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final TextView tvProvinceCityRegionName;

  @NonNull
  public final TextView tvSubmitAddressInfo;

  /**
   * Only bind calls this, after every lookup has returned a non-null view. The argument order must
   * match the call in bind exactly, since several parameters share a type and a swap would still
   * compile.
   */
  private FragmentConfirmOrderDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull EqxRoundImageView ivCommodityBg, @NonNull ImageView ivConfirmOrderClose,
      @NonNull LinearLayout llAddAddressOfDelivery, @NonNull LinearLayout llHaveAddressOfDelivery,
      @NonNull TextView tvCommodityName, @NonNull TextView tvDetailAddressInfo,
      @NonNull TextView tvNamePhone, @NonNull TextView tvProvinceCityRegionName,
      @NonNull TextView tvSubmitAddressInfo) {
    this.rootLayout = rootLayout;
    this.ivCommodityBg = ivCommodityBg;
    this.ivConfirmOrderClose = ivConfirmOrderClose;
    this.llAddAddressOfDelivery = llAddAddressOfDelivery;
    this.llHaveAddressOfDelivery = llHaveAddressOfDelivery;
    this.tvCommodityName = tvCommodityName;
    this.tvDetailAddressInfo = tvDetailAddressInfo;
    this.tvNamePhone = tvNamePhone;
    this.tvProvinceCityRegionName = tvProvinceCityRegionName;
    this.tvSubmitAddressInfo = tvSubmitAddressInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that bind received; callers usually pass it to a dialog or fragment as its
    // content view.
    return rootLayout;
  }

  @NonNull
  public static FragmentConfirmOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only provides layout params; attaching happens separately below.
    View root = inflater.inflate(LayoutIds.fragment_confirm_order_dialog, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so the same lookup checks apply whether or not
    // the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmOrderDialogBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, which is what the error message reports after a break.
    int id;
    missingId: {
      id = ViewIds.iv_commodity_bg;
      // Returns null when no descendant of rootView carries this id, which sends control past the
      // constructor to the throw.
      EqxRoundImageView ivCommodityBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityBg == null) {
        break missingId;
      }

      id = ViewIds.iv_confirm_order_close;
      ImageView ivConfirmOrderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmOrderClose == null) {
        break missingId;
      }

      id = ViewIds.ll_add_address_of_delivery;
      // LinearLayout ids are checked like every other view; a layout that drops either address
      // container makes bind fail here.
      LinearLayout llAddAddressOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llAddAddressOfDelivery == null) {
        break missingId;
      }

      id = ViewIds.ll_have_address_of_delivery;
      LinearLayout llHaveAddressOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llHaveAddressOfDelivery == null) {
        break missingId;
      }

      id = ViewIds.tv_commodity_name;
      TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
        break missingId;
      }

      id = ViewIds.tv_detail_address_info;
      TextView tvDetailAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddressInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_name_phone;
      TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhone == null) {
        break missingId;
      }

      id = ViewIds.tv_province_city_region_name;
      TextView tvProvinceCityRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceCityRegionName == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_address_info;
      TextView tvSubmitAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitAddressInfo == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is of any
      // other type.
      return new FragmentConfirmOrderDialogBinding((LinearLayout) rootView, ivCommodityBg,
          ivConfirmOrderClose, llAddAddressOfDelivery, llHaveAddressOfDelivery, tvCommodityName,
          tvDetailAddressInfo, tvNamePhone, tvProvinceCityRegionName, tvSubmitAddressInfo);
    }
    // Only reached after a lookup failed. For example, if tv_name_phone is missing, six lookups
    // pass, id stays at tv_name_phone, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
