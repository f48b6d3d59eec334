/*
 * Gives typed access to the card preview layout: a WebView, a Button, several TextViews,
 * FrameLayouts and LinearLayouts, and a nested RelativeLayout. inflate builds the tree and passes
 * its root to bind. bind resolves fourteen child ids in sequence and throws on the first one
 * absent, so a returned instance always has every view set. The root is exposed twice, through
 * getRoot and through the rootLayout field, as the same RelativeLayout object.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ActivityCardPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinish;

  /**
   * Declared and looked up as a TextView despite its btn prefix, so only TextView methods are
   * available without a cast.
   */
  @NonNull
  public final TextView btnVipFree;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final FrameLayout flVipBuyParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llChangeTemplate;

  @NonNull
  public final LinearLayout llUseSampleSceneParent;

  @NonNull
  public final RelativeLayout rlUse;

  @NonNull
  public final WebView senceView;

  @NonNull
  public final TextView tvGoEditor;

  @NonNull
  public final TextView tvSampleBought;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseSampleScene;

  /**
   * Same object as rootView; the constructor receives both from one bind call, so either reference
   * reaches the layout root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityCardPreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFinish,
      @NonNull TextView btnVipFree, @NonNull FrameLayout flPay,
      @NonNull FrameLayout flVipBuyParent, @NonNull ImageView ivBack, @NonNull LinearLayout llBuy,
      @NonNull LinearLayout llChangeTemplate, @NonNull LinearLayout llUseSampleSceneParent,
      @NonNull RelativeLayout rlUse, @NonNull WebView senceView, @NonNull TextView tvGoEditor,
      @NonNull TextView tvSampleBought, @NonNull TextView tvTitle,
      @NonNull TextView tvUseSampleScene, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnVipFree = btnVipFree;
    this.flPay = flPay;
    this.flVipBuyParent = flVipBuyParent;
    this.ivBack = ivBack;
    this.llBuy = llBuy;
    this.llChangeTemplate = llChangeTemplate;
    this.llUseSampleSceneParent = llUseSampleSceneParent;
    this.rlUse = rlUse;
    this.senceView = senceView;
    this.tvGoEditor = tvGoEditor;
    this.tvSampleBought = tvSampleBought;
    this.tvTitle = tvTitle;
    this.tvUseSampleScene = tvUseSampleScene;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false attaches nothing yet but lets the inflater create layout params
    // matching that parent. The addView below then attaches the root with those params.
    View root = inflater.inflate(LayoutIds.activity_card_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null jumps past the constructor with id
    // still set. For example, if only tv_title and tv_use_sample_scene were absent, the exception
    // names tv_title, because the block exits before the last lookup.
    missingId: {
      id = ResourceIds.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = ResourceIds.btn_vip_free;
      TextView btnVipFree = ViewBindings.findChildViewById(rootView, id);
      if (btnVipFree == null) {
        break missingId;
      }

      id = ResourceIds.fl_pay;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = ResourceIds.fl_vip_buy_parent;
      FrameLayout flVipBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (flVipBuyParent == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_template;
      LinearLayout llChangeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTemplate == null) {
        break missingId;
      }

      id = ResourceIds.ll_use_sample_scene_parent;
      LinearLayout llUseSampleSceneParent = ViewBindings.findChildViewById(rootView, id);
      if (llUseSampleSceneParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_use;
      RelativeLayout rlUse = ViewBindings.findChildViewById(rootView, id);
      if (rlUse == null) {
        break missingId;
      }

      id = ResourceIds.sence_view;
      // Found by id like any other child; nothing here configures the WebView or loads content
      // into it.
      WebView senceView = ViewBindings.findChildViewById(rootView, id);
      if (senceView == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_editor;
      TextView tvGoEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvGoEditor == null) {
        break missingId;
      }

      id = ResourceIds.tv_sample_bought;
      TextView tvSampleBought = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleBought == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_use_sample_scene;
      TextView tvUseSampleScene = ViewBindings.findChildViewById(rootView, id);
      if (tvUseSampleScene == null) {
        break missingId;
      }

      // A second cast of the same root for the rootLayout field. If rootView is not a
      // RelativeLayout, this cast throws ClassCastException before the constructor runs.
      RelativeLayout rootLayout1 = (RelativeLayout) rootView;
      return new ActivityCardPreviewBinding((RelativeLayout) rootView, btnFinish, btnVipFree, flPay,
          flVipBuyParent, ivBack, llBuy, llChangeTemplate, llUseSampleSceneParent, rlUse, senceView,
          tvGoEditor, tvSampleBought, tvTitle, tvUseSampleScene, rootLayout1);
    }
    // Turns the last attempted id into its resource name, so the message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
