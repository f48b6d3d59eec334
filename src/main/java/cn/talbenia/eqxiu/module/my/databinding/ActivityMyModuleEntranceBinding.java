/*
 * Binds the module-entrance layout to typed references: a TitleBar and 13 TextViews, reached
 * through public final fields. Either inflate overload builds the tree from
 * activity_my_module_entrance, attaches it to a parent only on request, and passes the root to
 * bind. bind looks up all 14 ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

/**
 * Instances exist only through bind, since the constructor is private, and nothing in the class
 * changes after construction.
 */
public final class ActivityMyModuleEntranceBinding implements ViewBinding {
  /**
   * Obtained by casting the view given to bind, so the layout's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's TitleBar. If the view under title_bar were of another class, bind would
   * fail with a ClassCastException rather than report it as missing.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccountSetting;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvCouponBenefit;

  @NonNull
  public final TextView tvMessageCenter;

  @NonNull
  public final TextView tvMyXiudian;

  @NonNull
  public final TextView tvPushSetting;

  @NonNull
  public final TextView tvScanCustomer;

  @NonNull
  public final TextView tvScanLogin;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTakeBenefit;

  @NonNull
  public final TextView tvTakeCoupon;

  @NonNull
  public final TextView tvUserCenter;

  @NonNull
  public final TextView tvXiukeDivide;

  /**
   * Stores references without null checks. bind calls it only after all 14 lookups have returned
   * non-null.
   */
  private ActivityMyModuleEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvAccountSetting, @NonNull TextView tvAuth,
      @NonNull TextView tvCouponBenefit, @NonNull TextView tvMessageCenter,
      @NonNull TextView tvMyXiudian, @NonNull TextView tvPushSetting,
      @NonNull TextView tvScanCustomer, @NonNull TextView tvScanLogin, @NonNull TextView tvSignIn,
      @NonNull TextView tvTakeBenefit, @NonNull TextView tvTakeCoupon,
      @NonNull TextView tvUserCenter, @NonNull TextView tvXiukeDivide) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAccountSetting = tvAccountSetting;
    this.tvAuth = tvAuth;
    this.tvCouponBenefit = tvCouponBenefit;
    this.tvMessageCenter = tvMessageCenter;
    this.tvMyXiudian = tvMyXiudian;
    this.tvPushSetting = tvPushSetting;
    this.tvScanCustomer = tvScanCustomer;
    this.tvScanLogin = tvScanLogin;
    this.tvSignIn = tvSignIn;
    this.tvTakeBenefit = tvTakeBenefit;
    this.tvTakeCoupon = tvTakeCoupon;
    this.tvUserCenter = tvUserCenter;
    this.tvXiukeDivide = tvXiukeDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyModuleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyModuleEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent,
    // which is what bind expects. parent only supplies layout parameters.
    View root = inflater.inflate(app.ids.LayoutIds.activity_my_module_entrance, parent, false);
    // A true attachToParent with a null parent fails here, since parent is used without a check.
    // The tree is attached before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, starting with title_bar, and the first null result ends the
   * search. For example, with both tv_auth and tv_sign_in absent, only tv_auth, the third lookup,
   * is named in the exception.
   */
  @NonNull
  public static ActivityMyModuleEntranceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = app.ids.ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_account_setting;
      TextView tvAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSetting == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_coupon_benefit;
      TextView tvCouponBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponBenefit == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_message_center;
      TextView tvMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCenter == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_my_xiudian;
      TextView tvMyXiudian = ViewBindings.findChildViewById(rootView, id);
      if (tvMyXiudian == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_push_setting;
      TextView tvPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPushSetting == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_scan_customer;
      TextView tvScanCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCustomer == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_scan_login;
      TextView tvScanLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvScanLogin == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_take_benefit;
      TextView tvTakeBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeBenefit == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_take_coupon;
      TextView tvTakeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeCoupon == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_user_center;
      TextView tvUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenter == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_xiuke_divide;
      TextView tvXiukeDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvXiukeDivide == null) {
        break missingId;
      }

      // rootView is cast unchecked only here, after the lookups. A root of another ViewGroup class
      // still passes every lookup and then fails with a ClassCastException.
      return new ActivityMyModuleEntranceBinding((LinearLayout) rootView, titleBar,
          tvAccountSetting, tvAuth, tvCouponBenefit, tvMessageCenter, tvMyXiudian, tvPushSetting,
          tvScanCustomer, tvScanLogin, tvSignIn, tvTakeBenefit, tvTakeCoupon, tvUserCenter,
          tvXiukeDivide);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName gives its
    // full package:type/entry form, and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
