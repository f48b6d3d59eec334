/*
 * Binds the upgrade-member dialog layout: a RelativeLayout root with two ImageViews, two
 * LinearLayouts and five TextViews, including separate day, day-unit, hour and minute texts.
 * inflate and inflateWithParent inflate the layout and end in bind. bind looks up the nine
 * children in a fixed order and builds the binding only when every one is present. A missing child
 * ends in a NullPointerException naming its resource, so callers can use every field without null
 * checks.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogUpgradeMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final LinearLayout buyVipLayout;

  @NonNull
  public final LinearLayout countDownParentLayout;

  /**
   * dayText and dayUnitText are separate views, found under tv_day and tv_day_unit respectively.
   */
  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dayUnitText;

  @NonNull
  public final TextView expirationDesText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  /**
   * Private, so the only way to obtain an instance is through bind, after all nine lookups have
   * succeeded.
   */
  private FragmentDialogUpgradeMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView confirmButton,
      @NonNull LinearLayout buyVipLayout, @NonNull LinearLayout countDownParentLayout,
      @NonNull TextView dayText, @NonNull TextView dayUnitText,
      @NonNull TextView expirationDesText, @NonNull TextView hourText,
      @NonNull TextView minuteText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.buyVipLayout = buyVipLayout;
    this.countDownParentLayout = countDownParentLayout;
    this.dayText = dayText;
    this.dayUnitText = dayUnitText;
    this.expirationDesText = expirationDesText;
    this.hourText = hourText;
    this.minuteText = minuteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUpgradeMemberBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
    // attachToRoot is false, so the inflated root is returned, not the parent. When attachParent
    // is true, the root is attached by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_dialog_upgrade_member, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUpgradeMemberBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup. When a lookup returns null and breaks out, id still
    // names the view that failed.
    int id;
    missingId: {
      id = ViewIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.iv_confirm;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.ll_buy_vip;
      LinearLayout buyVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyVipLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_count_down_parent;
      LinearLayout countDownParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownParentLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = ViewIds.tv_day_unit;
      TextView dayUnitText = ViewBindings.findChildViewById(rootView, id);
      if (dayUnitText == null) {
        break missingId;
      }

      // tv_expiration_des is the seventh of nine lookups. If it is absent, closeButton through
      // dayUnitText have already been found but the method still throws, naming tv_expiration_des,
      // and tv_hour and tv_minute are never searched.
      id = ViewIds.tv_expiration_des;
      TextView expirationDesText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDesText == null) {
        break missingId;
      }

      id = ViewIds.tv_hour;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = ViewIds.tv_minute;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException here,
      // after all nine lookups succeeded.
      return new FragmentDialogUpgradeMemberBinding((RelativeLayout) rootView, closeButton,
          confirmButton, buyVipLayout, countDownParentLayout, dayText, dayUnitText,
          expirationDesText, hourText, minuteText);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogUpgradeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflateWithParent(inflater, null, false);
  }
}
