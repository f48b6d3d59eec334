/*
 * Binds the item_vip_dialog_benefits layout, whose FrameLayout root is exposed both as the private
 * root and as benefitsFrame, together with two image views and a text view found beneath it. bind
 * fails fast on the first absent child and names its resource, so a constructed holder never has a
 * null field.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemVipDialogBenefitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the very same instance as rootView, set from a cast in bind.
   */
  @NonNull
  public final FrameLayout benefitsFrame;

  @NonNull
  public final ImageView ivVipBenefitsIcon;

  @NonNull
  public final ImageView ivVipPromotion;

  @NonNull
  public final TextView tvVipBenefitsTitle;

  private ItemVipDialogBenefitsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout benefitsFrame, @NonNull ImageView ivVipBenefitsIcon,
      @NonNull ImageView ivVipPromotion, @NonNull TextView tvVipBenefitsTitle) {
    this.rootView = rootView;
    this.benefitsFrame = benefitsFrame;
    this.ivVipBenefitsIcon = ivVipBenefitsIcon;
    this.ivVipPromotion = ivVipPromotion;
    this.tvVipBenefitsTitle = tvVipBenefitsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipDialogBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from its XML layout_ attributes; a
    // caller adding it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipDialogBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_vip_dialog_benefits, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipDialogBenefitsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child exists.
      FrameLayout benefitsFrame = (FrameLayout) rootView;

      id = ViewIds.iv_vip_benefits_icon;
      ImageView ivVipBenefitsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBenefitsIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_promotion;
      ImageView ivVipPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivVipPromotion == null) {
        break missingId;
      }

      // Last check; if this is the only missing child, id still holds tv_vip_benefits_title when
      // the error path runs.
      id = ViewIds.tv_vip_benefits_title;
      TextView tvVipBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBenefitsTitle == null) {
        break missingId;
      }

      return new ItemVipDialogBenefitsBinding((FrameLayout) rootView, benefitsFrame,
          ivVipBenefitsIcon, ivVipPromotion, tvVipBenefitsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
