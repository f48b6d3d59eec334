/*
 * Binds an item_coupon_buy_sms_vip layout rooted in a RelativeLayout, exposing the root again as
 * rootContainer plus a selection ImageView and a name TextView. inflate always goes through bind.
 * bind casts the root, then finds the two children in order, throwing with the first missing id's
 * resource name.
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

public final class ItemCouponBuySmsVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points to the same object as rootView and serves as the public typed handle to the root
   * layout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  private ItemCouponBuySmsVipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView ivSelect,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBuySmsVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBuySmsVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately left out of inflation and done by addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.item_coupon_buy_sms_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBuySmsVipBinding bind(@NonNull View rootView) {
    // A non-RelativeLayout root throws ClassCastException here, before either child lookup runs.
    RelativeLayout rootContainer = (RelativeLayout) rootView;

    int id;
    // iv_select is checked before tv_name. If both are absent, only iv_select is named, because
    // the break leaves id at its value.
    missingId: {
      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCouponBuySmsVipBinding((RelativeLayout) rootView, rootContainer, ivSelect,
          tvName);
    }
    // getResourceName supplies a readable name for the message, and throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
