/*
 * Wraps the single-page template purchase hint layout in typed fields for its buy controls,
 * payment and VIP containers and close icon. inflate creates the layout and then calls bind. bind
 * checks the seven required children in order and either returns a complete binding or throws at
 * the first absent id. The layout root has to be a LinearLayout.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogBuySinglePageTemplateHintBinding implements ViewBinding {
  /**
   * Private root, read only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnBuy;

  /**
   * A TextView even though the name reads as a button; click handling works on it, but Button
   * methods are not available without a cast.
   */
  @NonNull
  public final TextView btnBuyVip;

  /**
   * Here a FrameLayout, while the font dialog binding types its field of this name as a
   * LinearLayout, because each binding follows its own layout.
   */
  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final FrameLayout flVipBuyParent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUseSampleSceneParent;

  @NonNull
  public final TextView tvBuy;

  /**
   * Reached only from bind; every argument is already checked non-null, and the order must match
   * the call in bind.
   */
  private FragmentDialogBuySinglePageTemplateHintBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btnBuy, @NonNull TextView btnBuyVip, @NonNull FrameLayout flPay,
      @NonNull FrameLayout flVipBuyParent, @NonNull ImageView ivClose,
      @NonNull LinearLayout llUseSampleSceneParent, @NonNull TextView tvBuy) {
    this.rootLayout = rootLayout;
    this.btnBuy = btnBuy;
    this.btnBuyVip = btnBuyVip;
    this.flPay = flPay;
    this.flVipBuyParent = flVipBuyParent;
    this.ivClose = ivClose;
    this.llUseSampleSceneParent = llUseSampleSceneParent;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDialogBuySinglePageTemplateHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBuySinglePageTemplateHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attachToRoot is kept false so the
    // inflated root is returned.
    View root = inflater.inflate(LayoutIds.fragment_dialog_buy_single_page_template_hint, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBuySinglePageTemplateHintBinding bind(@NonNull View rootView) {
    // Last id attempted, kept so the error path can name the view that was not found.
    int id;
    missingId: {
      id = ViewIds.btn_buy;
      // Null here means no descendant of rootView has the id; a wrong view type instead throws
      // ClassCastException on assignment.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = ViewIds.btn_buy_vip;
      TextView btnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = ViewIds.fl_pay;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = ViewIds.fl_vip_buy_parent;
      FrameLayout flVipBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (flVipBuyParent == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_use_sample_scene_parent;
      LinearLayout llUseSampleSceneParent = ViewBindings.findChildViewById(rootView, id);
      if (llUseSampleSceneParent == null) {
        break missingId;
      }

      id = ViewIds.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new FragmentDialogBuySinglePageTemplateHintBinding((LinearLayout) rootView, btnBuy,
          btnBuyVip, flPay, flVipBuyParent, ivClose, llUseSampleSceneParent, tvBuy);
    }
    // Example: if ll_use_sample_scene_parent is missing, five lookups pass and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
