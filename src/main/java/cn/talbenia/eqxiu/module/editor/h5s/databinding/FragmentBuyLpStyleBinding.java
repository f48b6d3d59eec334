/*
 * Binds the fragment_buy_lp_style layout, a RelativeLayout root with nine required child views: a
 * Button, four TextViews, two FrameLayouts, an ImageView and a LinearLayout. Either inflate
 * overload creates the view tree and calls bind. bind resolves each ID in declaration order and
 * then either returns a binding with all nine fields set or throws NullPointerException naming the
 * first ID it could not find. Instances hold only final references, and callers reach the views
 * through the public fields.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class FragmentBuyLpStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buyButton;

  /**
   * Bound to the view with ID btn_buy_vip but typed as TextView; a Button there fits because
   * Button extends TextView.
   */
  @NonNull
  public final TextView buyVipText;

  @NonNull
  public final FrameLayout payLayout;

  @NonNull
  public final FrameLayout vipBuyParent;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout sampleSceneParent;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView recoveryText;

  private FragmentBuyLpStyleBinding(@NonNull RelativeLayout rootView, @NonNull Button buyButton,
      @NonNull TextView buyVipText, @NonNull FrameLayout payLayout,
      @NonNull FrameLayout vipBuyParent, @NonNull ImageView closeIcon,
      @NonNull LinearLayout sampleSceneParent, @NonNull TextView buyText,
      @NonNull TextView nameText, @NonNull TextView recoveryText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyVipText = buyVipText;
    this.payLayout = payLayout;
    this.vipBuyParent = vipBuyParent;
    this.closeIcon = closeIcon;
    this.sampleSceneParent = sampleSceneParent;
    this.buyText = buyText;
    this.nameText = nameText;
    this.recoveryText = recoveryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyLpStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyLpStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to build layout params, because attachment
    // is passed as false.
    View root = inflater.inflate(LayoutIds.fragment_buy_lp_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyLpStyleBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID.
    int id;
    missingId: {
      id = ViewIds.btn_buy;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = ViewIds.btn_buy_vip;
      // The found view is cast to TextView on assignment. A view under btn_buy_vip that is not a
      // TextView therefore throws ClassCastException instead of breaking out of the block.
      TextView buyVipText = ViewBindings.findChildViewById(rootView, id);
      if (buyVipText == null) {
        break missingId;
      }

      id = ViewIds.fl_pay;
      FrameLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_vip_buy_parent;
      FrameLayout vipBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyParent == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_use_sample_scene_parent;
      LinearLayout sampleSceneParent = ViewBindings.findChildViewById(rootView, id);
      if (sampleSceneParent == null) {
        break missingId;
      }

      id = ViewIds.tv_buy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.tv_recovery_default_status;
      TextView recoveryText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root cast requires rootView to
      // be a RelativeLayout.
      return new FragmentBuyLpStyleBinding((RelativeLayout) rootView, buyButton, buyVipText,
          payLayout, vipBuyParent, closeIcon, sampleSceneParent, buyText, nameText, recoveryText);
    }
    // Example: if btn_buy and btn_buy_vip exist but fl_pay does not, id holds fl_pay when control
    // lands here, and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
