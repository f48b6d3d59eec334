/*
 * Binds 11 views of the activity_scene_audit layout, and its RelativeLayout root, to final fields
 * in one pass. The inflate overloads build the tree and hand it to bind, which looks up each id in
 * turn and either builds the binding through the private constructor or throws, naming the first
 * id it did not find. The root is exposed both through getRoot and as contentLayout, which point
 * at the same object.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

/**
 * Only bind can create an instance, so every instance holds 11 non-null views found under a single
 * root.
 */
public final class ActivitySceneAuditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind passes the cast root here as well as to rootView, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout vipFreeLayout;

  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final ImageView backIcon;

  /**
   * Typed as the base library's CircleImageView. The layout must therefore place that class, or a
   * subclass of it, under iv_head, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final LinearLayout jumpTakeOutAdsLayout;

  @NonNull
  public final LinearLayout sceneFunctionDesLayout;

  @NonNull
  public final RelativeLayout backParentLayout;

  @NonNull
  public final TextView sceneAuditButton;

  @NonNull
  public final TextView advTitleOneText;

  @NonNull
  public final TextView benefitRemainNumText;

  @NonNull
  public final TextView sceneDesOneText;

  private ActivitySceneAuditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout vipFreeLayout,
      @NonNull View statusBarHolder, @NonNull ImageView backIcon, @NonNull CircleImageView headImage,
      @NonNull LinearLayout jumpTakeOutAdsLayout, @NonNull LinearLayout sceneFunctionDesLayout,
      @NonNull RelativeLayout backParentLayout, @NonNull TextView sceneAuditButton,
      @NonNull TextView advTitleOneText, @NonNull TextView benefitRemainNumText,
      @NonNull TextView sceneDesOneText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.vipFreeLayout = vipFreeLayout;
    this.statusBarHolder = statusBarHolder;
    this.backIcon = backIcon;
    this.headImage = headImage;
    this.jumpTakeOutAdsLayout = jumpTakeOutAdsLayout;
    this.sceneFunctionDesLayout = sceneFunctionDesLayout;
    this.backParentLayout = backParentLayout;
    this.sceneAuditButton = sceneAuditButton;
    this.advTitleOneText = advTitleOneText;
    this.benefitRemainNumText = benefitRemainNumText;
    this.sceneDesOneText = sceneDesOneText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that this method controls attaching. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_scene_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneAuditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    RelativeLayout rootView_ = (RelativeLayout) rootView;
    // Each step sets id before its null check, so the throw below reports the lookup that failed.
    int id;
    missingId: {
      // Lookups stop at the first missing view in this alphabetical order. For example, with both
      // iv_back and tv_scene_des_one absent, only iv_back appears in the message.
      id = ResourceIds.btn_vip_free;
      LinearLayout vipFreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeLayout == null) {
        break missingId;
      }

      id = ResourceIds.holder_status_bar;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_head;
      // The generic return is cast to CircleImageView at this assignment. A plain ImageView under
      // iv_head throws ClassCastException here, not the missing-view exception.
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_jump_take_out_ads;
      LinearLayout jumpTakeOutAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpTakeOutAdsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ll_scene_function_des;
      LinearLayout sceneFunctionDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneFunctionDesLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_back_parent;
      RelativeLayout backParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (backParentLayout == null) {
        break missingId;
      }

      id = ResourceIds.scene_audit_btn;
      TextView sceneAuditButton = ViewBindings.findChildViewById(rootView, id);
      if (sceneAuditButton == null) {
        break missingId;
      }

      id = ResourceIds.tv_adv_title_one;
      TextView advTitleOneText = ViewBindings.findChildViewById(rootView, id);
      if (advTitleOneText == null) {
        break missingId;
      }

      id = ResourceIds.tv_benefit_remain_num;
      TextView benefitRemainNumText = ViewBindings.findChildViewById(rootView, id);
      if (benefitRemainNumText == null) {
        break missingId;
      }

      id = ResourceIds.tv_scene_des_one;
      TextView sceneDesOneText = ViewBindings.findChildViewById(rootView, id);
      if (sceneDesOneText == null) {
        break missingId;
      }

      // rootView_ fills both the rootView and contentLayout parameters.
      return new ActivitySceneAuditBinding(rootView_, rootView_, vipFreeLayout, statusBarHolder,
          backIcon, headImage, jumpTakeOutAdsLayout, sceneFunctionDesLayout, backParentLayout,
          sceneAuditButton, advTitleOneText, benefitRemainNumText, sceneDesOneText);
    }
    // Reached only by a break out of the labeled block. The message carries the full resource name
    // of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
