/*
 * Binds the views of the order detail layout to typed, final fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both inflate paths end in bind, which looks up
 * twenty-five descendant views by resource ID and hands them, with the root, to the private
 * constructor. If a required view is absent, binding stops at the first gap and throws with that
 * view's resource name, so a returned instance always has every field set. The instance holds no
 * other state, and getRoot exposes the root LinearLayout.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full set of lookups.
 */
public final class ActivityCommodityOrderDetailBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOtherParent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvCommodityInfo;

  @NonNull
  public final RecyclerView rvOtherInfo;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Filled from the view with ID tv_, so the field name and the ID do not match.
   */
  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvCollectionTime;

  @NonNull
  public final TextView tvCommodityPrice;

  @NonNull
  public final TextView tvCreationTime;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvOffice;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderRemark;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTotalPrice;

  @NonNull
  public final TextView tvPaidInAmount;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentOfCharge;

  @NonNull
  public final TextView tvPaymentOrderNo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPurchaser;

  @NonNull
  public final TextView tvReceiveAddress;

  @NonNull
  public final TextView tvUserIp;

  /**
   * Only stores references. All null checks happen in bind before this runs, which is what makes
   * the non-null annotations hold.
   */
  private ActivityCommodityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOtherParent, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvCommodityInfo, @NonNull RecyclerView rvOtherInfo,
      @NonNull TitleBar titleBar, @NonNull TextView tvPlaceholder,
      @NonNull TextView tvCollectionTime, @NonNull TextView tvCommodityPrice,
      @NonNull TextView tvCreationTime, @NonNull TextView tvDepartment,
      @NonNull TextView tvIdentity, @NonNull TextView tvOffice, @NonNull TextView tvOpen,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderRemark,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTotalPrice,
      @NonNull TextView tvPaidInAmount, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentOfCharge, @NonNull TextView tvPaymentOrderNo,
      @NonNull TextView tvPhone, @NonNull TextView tvPurchaser, @NonNull TextView tvReceiveAddress,
      @NonNull TextView tvUserIp) {
    this.rootView = rootView;
    this.llOtherParent = llOtherParent;
    this.nestedScrollView = nestedScrollView;
    this.rvCommodityInfo = rvCommodityInfo;
    this.rvOtherInfo = rvOtherInfo;
    this.titleBar = titleBar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvCollectionTime = tvCollectionTime;
    this.tvCommodityPrice = tvCommodityPrice;
    this.tvCreationTime = tvCreationTime;
    this.tvDepartment = tvDepartment;
    this.tvIdentity = tvIdentity;
    this.tvOffice = tvOffice;
    this.tvOpen = tvOpen;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTotalPrice = tvOrderTotalPrice;
    this.tvPaidInAmount = tvPaidInAmount;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentOfCharge = tvPaymentOfCharge;
    this.tvPaymentOrderNo = tvPaymentOrderNo;
    this.tvPhone = tvPhone;
    this.tvPurchaser = tvPurchaser;
    this.tvReceiveAddress = tvReceiveAddress;
    this.tvUserIp = tvUserIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout parameters are not resolved against any
    // container, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and a given parent only supplies layout
    // parameters for the root. Attaching separately keeps the inflated root as the value passed to
    // bind, since inflating with attach set to true returns the parent instead.
    View root = inflater.inflate(LayoutIds.activity_commodity_order_detail, parent, false);
    // Passing true for attachToParent with a null parent calls addView on null, which throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, including one inflated elsewhere. Lookups run in
   * a fixed order, and each stops at its first failure.
   */
  @NonNull
  public static ActivityCommodityOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor call and falls through
    // to the throw below. Only the path where every lookup succeeds returns from inside the block.
    missingId: {
      id = ResourceIds.ll_other_parent;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID. Its generic result is cast to the declared type, so a view with
      // the right ID but the wrong class throws ClassCastException instead of being reported as
      // missing.
      LinearLayout llOtherParent = ViewBindings.findChildViewById(rootView, id);
      if (llOtherParent == null) {
        break missingId;
      }

      id = ResourceIds.nsv;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ResourceIds.rv_commodity_info;
      RecyclerView rvCommodityInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvCommodityInfo == null) {
        break missingId;
      }

      id = ResourceIds.rv_other_info;
      RecyclerView rvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherInfo == null) {
        break missingId;
      }

      id = ResourceIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.tv_collection_time;
      TextView tvCollectionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_commodity_price;
      TextView tvCommodityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityPrice == null) {
        break missingId;
      }

      id = ResourceIds.tv_creation_time;
      TextView tvCreationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = ResourceIds.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = ResourceIds.tv_office;
      TextView tvOffice = ViewBindings.findChildViewById(rootView, id);
      if (tvOffice == null) {
        break missingId;
      }

      id = ResourceIds.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = ResourceIds.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_order_remark;
      TextView tvOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      id = ResourceIds.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = ResourceIds.tv_order_total_price;
      TextView tvOrderTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalPrice == null) {
        break missingId;
      }

      id = ResourceIds.tv_paid_in_amount;
      TextView tvPaidInAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidInAmount == null) {
        break missingId;
      }

      id = ResourceIds.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = ResourceIds.tv_payment_of_charge;
      TextView tvPaymentOfCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentOfCharge == null) {
        break missingId;
      }

      id = ResourceIds.tv_payment_order_no;
      TextView tvPaymentOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentOrderNo == null) {
        break missingId;
      }

      id = ResourceIds.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ResourceIds.tv_purchaser;
      TextView tvPurchaser = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaser == null) {
        break missingId;
      }

      id = ResourceIds.tv_receive_address;
      TextView tvReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAddress == null) {
        break missingId;
      }

      id = ResourceIds.tv_user_ip;
      TextView tvUserIp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIp == null) {
        break missingId;
      }

      // The root is cast without a check, after all lookups have succeeded. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view exception.
      return new ActivityCommodityOrderDetailBinding((LinearLayout) rootView, llOtherParent,
          nestedScrollView, rvCommodityInfo, rvOtherInfo, titleBar, tvPlaceholder,
          tvCollectionTime, tvCommodityPrice, tvCreationTime, tvDepartment, tvIdentity, tvOffice,
          tvOpen, tvOrderNum, tvOrderRemark, tvOrderStatus, tvOrderTotalPrice, tvPaidInAmount,
          tvPaymentMethod, tvPaymentOfCharge, tvPaymentOrderNo, tvPhone, tvPurchaser,
          tvReceiveAddress, tvUserIp);
    }
    // id still holds the ID whose lookup failed. For example, if the view with ID tv_open is
    // absent, lookups stop there and the message names that resource, even if later views such as
    // tv_phone are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name gives a readable message at the first point
    // where a required view is null, instead of a later failure on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
