/*
 * Binds an item_coupon_buy_sms_common layout rooted in a RelativeLayout, exposing the root again
 * as rootContainer together with two ImageViews and three TextViews. inflate creates the tree and
 * passes it to bind. bind casts the root up front, then looks up the five children in a fixed
 * order. It returns the holder only if all are present, and otherwise throws NullPointerException
 * naming the first missing id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemCouponBuySmsCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, giving callers a typed public handle to the
   * root alongside the child views.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPs;

  private ItemCouponBuySmsCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView ivSelect, @NonNull ImageView ivVip,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvPs) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.ivSelect = ivSelect;
    this.ivVip = ivVip;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPs = tvPs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBuySmsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBuySmsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields correct layout params while still returning
    // the layout's own root. The manual addView then performs any requested attach and requires
    // parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_coupon_buy_sms_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBuySmsCommonBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root of the wrong type throws ClassCastException
    // immediately, before any child is searched.
    RelativeLayout rootContainer = (RelativeLayout) rootView;

    int id;
    // The order is select, VIP, duration, name, ps, and the first null ends the search. For
    // example, if only tv_ps is absent, the first four are found and the exception names tv_ps. If
    // iv_vip is absent, the three TextViews are never looked up.
    missingId: {
      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_ps;
      TextView tvPs = ViewBindings.findChildViewById(rootView, id);
      if (tvPs == null) {
        break missingId;
      }

      return new ItemCouponBuySmsCommonBinding((RelativeLayout) rootView, rootContainer, ivSelect,
          ivVip, tvDuration, tvName, tvPs);
    }
    // The failing numeric id is mapped to its package:type/name resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
