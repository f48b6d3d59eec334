/*
 * Binds an item_all_vip_goods layout whose root is a FrameLayout, exposing the root under a second
 * name along with a rounded image view, a container view and a promotion TextView. inflate
 * delegates to bind. bind casts the root first, then finds the three children by id in a fixed
 * order, throwing with the first missing id's resource name.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemAllVipGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed publicly because the private root field is reachable only
   * through getRoot.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final EqxRoundImageView ivGoodCoverBg;

  /**
   * Typed only as View, so any widget type carrying rl_outer_vip_container satisfies the lookup.
   */
  @NonNull
  public final View rlOuterVipContainer;

  @NonNull
  public final TextView tvPromotion;

  private ItemAllVipGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer, @NonNull EqxRoundImageView ivGoodCoverBg,
      @NonNull View rlOuterVipContainer, @NonNull TextView tvPromotion) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.ivGoodCoverBg = ivGoodCoverBg;
    this.rlOuterVipContainer = rlOuterVipContainer;
    this.tvPromotion = tvPromotion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens afterwards
    // through addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_all_vip_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllVipGoodsBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a non-FrameLayout root throws ClassCastException
    // even when every child is present.
    FrameLayout rootContainer = (FrameLayout) rootView;

    int id;
    // Each miss breaks out with id still naming that child. For example, if iv_good_cover_bg is
    // present but rl_outer_vip_container is absent, tv_promotion is never searched and the error
    // names rl_outer_vip_container.
    missingId: {
      id = ViewIds.iv_good_cover_bg;
      EqxRoundImageView ivGoodCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodCoverBg == null) {
        break missingId;
      }

      id = ViewIds.rl_outer_vip_container;
      View rlOuterVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOuterVipContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      return new ItemAllVipGoodsBinding((FrameLayout) rootView, rootContainer, ivGoodCoverBg,
          rlOuterVipContainer, tvPromotion);
    }
    // The numeric id is resolved to its resource name so the exception message reads as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
