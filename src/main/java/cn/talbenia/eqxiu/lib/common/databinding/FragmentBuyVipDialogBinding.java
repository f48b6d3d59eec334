/*
 * Holds typed references to the views of the buy-VIP dialog layout, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass the result to bind. bind
 * looks up each of the nine required children by id in a fixed order and builds the instance only
 * when every one is found. The root must be a RelativeLayout because bind casts it, and a missing
 * child ends in a NullPointerException naming that id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentBuyVipDialogBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Typed as a CheckBox despite the iv prefix, so checked-state calls are available on it
   * directly.
   */
  @NonNull
  public final CheckBox ivAgreement;

  @NonNull
  public final ImageView ivVipDialogClose;

  @NonNull
  public final ImageView ivVipGoods;

  /**
   * The binding only holds the RecyclerViews; adapters and layout managers are set by the caller,
   * not here.
   */
  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final RecyclerView rvVipGoods;

  @NonNull
  public final TextView tvAppVipProtocol;

  @NonNull
  public final TextView tvDialogVipPayInfo;

  @NonNull
  public final TextView tvGoodsDesc;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every field.
   */
  private FragmentBuyVipDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CheckBox ivAgreement, @NonNull ImageView ivVipDialogClose,
      @NonNull ImageView ivVipGoods, @NonNull RecyclerView rvInterests,
      @NonNull RecyclerView rvPayMethod, @NonNull RecyclerView rvVipGoods,
      @NonNull TextView tvAppVipProtocol, @NonNull TextView tvDialogVipPayInfo,
      @NonNull TextView tvGoodsDesc) {
    this.rootLayout = rootLayout;
    this.ivAgreement = ivAgreement;
    this.ivVipDialogClose = ivVipDialogClose;
    this.ivVipGoods = ivVipGoods;
    this.rvInterests = rvInterests;
    this.rvPayMethod = rvPayMethod;
    this.rvVipGoods = rvVipGoods;
    this.tvAppVipProtocol = tvAppVipProtocol;
    this.tvDialogVipPayInfo = tvDialogVipPayInfo;
    this.tvGoodsDesc = tvGoodsDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view given to bind, not a copy.
    return rootLayout;
  }

  @NonNull
  public static FragmentBuyVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_buy_vip_dialog, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVipDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the first view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor.
    missingId: {
      id = ViewIds.iv_agreement;
      // findChildViewById searches below rootView and yields null when no view has this id. A view
      // of another type with this id raises ClassCastException at this assignment.
      CheckBox ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_dialog_close;
      ImageView ivVipDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipDialogClose == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_goods;
      ImageView ivVipGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivVipGoods == null) {
        break missingId;
      }

      id = ViewIds.rv_interests;
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = ViewIds.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = ViewIds.rv_vip_goods;
      RecyclerView rvVipGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvVipGoods == null) {
        break missingId;
      }

      id = ViewIds.tv_app_vip_protocol;
      TextView tvAppVipProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVipProtocol == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_vip_pay_info;
      TextView tvDialogVipPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogVipPayInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_goods_desc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBuyVipDialogBinding((RelativeLayout) rootView, ivAgreement, ivVipDialogClose,
          ivVipGoods, rvInterests, rvPayMethod, rvVipGoods, tvAppVipProtocol, tvDialogVipPayInfo,
          tvGoodsDesc);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if rv_pay_method is absent, the first four lookups succeed, id is left at
    // rv_pay_method, and the message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
