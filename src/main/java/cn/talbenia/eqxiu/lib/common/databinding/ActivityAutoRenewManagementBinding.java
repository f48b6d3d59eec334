/*
 * Binds the auto-renew management layout: three images, an info container, a loading view, a title
 * bar and seven text views. inflateAttached inflates the layout and hands it to bind. bind looks
 * up the thirteen children in order and constructs the binding only once every one is found. The
 * fields are final and set once, so a binding reflects one inflated tree, and a new tree needs a
 * new binding.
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

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.config2.LayoutIds;
import app.config2.ViewIds;

/**
 * 绑定界面了 {@link View}s。
 */
public final class ActivityAutoRenewManagementBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. Every other field is found beneath
   * it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRenewBanner;

  @NonNull
  public final ImageView ivVipAutoRenew;

  @NonNull
  public final LinearLayout llVipInfoContainer;

  /**
   * loading_view must be a LoadingView (or subclass) in the layout. The generic lookup casts on
   * assignment, so any other type fails there with ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * Bound from the tb_title id, unlike the address screen's title bar. Renaming that id in the
   * layout means changing the lookup in bind too.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancelRenew;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRenewDate;

  @NonNull
  public final TextView tvUsername;

  private ActivityAutoRenewManagementBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivRenewBanner,
      @NonNull ImageView ivVipAutoRenew, @NonNull LinearLayout llVipInfoContainer,
      @NonNull LoadingView loadingView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCancelRenew, @NonNull TextView tvExpireTime,
      @NonNull TextView tvGoodsName, @NonNull TextView tvPayMethod, @NonNull TextView tvPrice,
      @NonNull TextView tvRenewDate, @NonNull TextView tvUsername) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivRenewBanner = ivRenewBanner;
    this.ivVipAutoRenew = ivVipAutoRenew;
    this.llVipInfoContainer = llVipInfoContainer;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.tvCancelRenew = tvCancelRenew;
    this.tvExpireTime = tvExpireTime;
    this.tvGoodsName = tvGoodsName;
    this.tvPayMethod = tvPayMethod;
    this.tvPrice = tvPrice;
    this.tvRenewDate = tvRenewDate;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAutoRenewManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflateAttached with a null parent and no attaching, so the root is left
    // detached and gets no parent-derived layout params.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoRenewManagementBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself. Attaching
    // happens separately below, and bind never receives the parent by mistake.
    View root = inflater.inflate(LayoutIds.activity_auto_renew_management, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so it may be null exactly when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoRenewManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the view that failed.
    missingId: {
      id = ViewIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_renew_banner;
      ImageView ivRenewBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewBanner == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_auto_renew;
      ImageView ivVipAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAutoRenew == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_info_container;
      LinearLayout llVipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.tb_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel_renew;
      TextView tvCancelRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRenew == null) {
        break missingId;
      }

      id = ViewIds.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = ViewIds.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_method;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_renew_date;
      TextView tvRenewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDate == null) {
        break missingId;
      }

      id = ViewIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters: the three images, then the
      // container, loading view and title bar, then the text views. Swapping two views of the same
      // type would compile but bind them to the wrong fields.
      return new ActivityAutoRenewManagementBinding((LinearLayout) rootView, ivAvatar,
          ivRenewBanner, ivVipAutoRenew, llVipInfoContainer, loadingView, titleBar, tvCancelRenew,
          tvExpireTime, tvGoodsName, tvPayMethod, tvPrice, tvRenewDate, tvUsername);
    }
    // For example, if iv_avatar is found but iv_renew_banner is missing, id still equals
    // iv_renew_banner. The exception then names that view, and none of the eleven later lookups
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
