/*
 * Binds the item_vip_coupon layout to a holder whose LinearLayout root appears twice, as rootView
 * and couponLayout, alongside one image view and five text views. bind checks the six children one
 * by one in a fixed order and jumps to a shared error path on the first absent one. The holder is
 * built only when all six are found. The inflate overloads only create the tree and delegate to
 * bind.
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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemVipCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind assigns it from rootView rather than searching for it.
   */
  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final ImageView ivCouponChecked;

  /**
   * Typed as TextView; bind's assignment throws ClassCastException if the view found under
   * iv_coupon_price is some other class.
   */
  @NonNull
  public final TextView ivCouponPrice;

  @NonNull
  public final TextView ivCouponPriceUnit;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  private ItemVipCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout couponLayout,
      @NonNull ImageView ivCouponChecked, @NonNull TextView ivCouponPrice,
      @NonNull TextView ivCouponPriceUnit, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponTime, @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.ivCouponChecked = ivCouponChecked;
    this.ivCouponPrice = ivCouponPrice;
    this.ivCouponPriceUnit = ivCouponPriceUnit;
    this.tvCouponName = tvCouponName;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. Attachment happens through addView
    // afterwards, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.iv_coupon_checked;
      ImageView ivCouponChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponChecked == null) {
        break missingId;
      }

      id = ViewIds.iv_coupon_price;
      TextView ivCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponPrice == null) {
        break missingId;
      }

      id = ViewIds.iv_coupon_price_unit;
      TextView ivCouponPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponPriceUnit == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root itself is taken by cast. A
      // root that is not a LinearLayout fails here with ClassCastException, after the first three
      // children were already found.
      LinearLayout couponLayout = (LinearLayout) rootView;

      id = ViewIds.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      return new ItemVipCouponBinding((LinearLayout) rootView, couponLayout, ivCouponChecked,
          ivCouponPrice, ivCouponPriceUnit, tvCouponName, tvCouponTime, tvCouponTitle);
    }
    // If getResourceName cannot resolve id, it throws Resources.NotFoundException instead of
    // producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
