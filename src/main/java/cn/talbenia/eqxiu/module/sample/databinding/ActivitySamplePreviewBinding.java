/*
 * Ties the sample preview screen's layout to typed view fields, so callers can reach those views
 * without looking them up again. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and stops at the first one that
 * is absent. It then either builds the binding through the private constructor or throws an
 * exception naming that ID. An instance exists only after every lookup succeeds, so each public
 * field refers to a view that was present when bind ran.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import com.tencent.smtt.sdk.WebView;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivitySamplePreviewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind fills it with the same object it also stores in
   * rootContainer.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final FrameLayout vipBuyParent;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final LinearLayout collectionParent;

  @NonNull
  public final LinearLayout memberExclusive;

  @NonNull
  public final LinearLayout templateTitle;

  @NonNull
  public final LinearLayout useSampleSceneParent;

  @NonNull
  public final LinearLayout vipFree;

  /**
   * Not found by ID. bind casts the root view into this field, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RecyclerView h5Recommend;

  @NonNull
  public final ImageView sceneShare;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView exclusiveMember;

  @NonNull
  public final TextView free;

  @NonNull
  public final TextView onlySupportPc;

  @NonNull
  public final TextView originPricePurchase;

  @NonNull
  public final TextView sampleBought;

  @NonNull
  public final TextView senior;

  /**
   * Typed as LinearLayout even though its ID, tv_similarity, has the tv_ prefix. The typed local
   * in bind casts the lookup result, so a different view class in the layout fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout similarity;

  @NonNull
  public final LinearLayout similarityTemplate;

  @NonNull
  public final TextView templatePreview;

  @NonNull
  public final TextView useSampleScene;

  /**
   * Bound from use_sample_scene. useSampleScene is a separate TextView bound from
   * tv_use_sample_scene, so the two fields are different views.
   */
  @NonNull
  public final Button useSampleSceneButton;

  /**
   * Declared with the com.tencent.smtt.sdk WebView type, not android.webkit.WebView, so the view
   * at web_view must be of that class for the cast in bind to succeed.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so only bind creates instances, and only after all of its lookups have succeeded. The
   * constructor just stores the references it receives.
   */
  private ActivitySamplePreviewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backBtn, @NonNull FrameLayout flPay, @NonNull FrameLayout vipBuyParent,
      @NonNull LinearLayout headLayout, @NonNull CircleImageView avatar,
      @NonNull ImageView favorite, @NonNull LinearLayout collectionParent,
      @NonNull LinearLayout memberExclusive, @NonNull LinearLayout templateTitle,
      @NonNull LinearLayout useSampleSceneParent, @NonNull LinearLayout vipFree,
      @NonNull RelativeLayout rootContainer, @NonNull RecyclerView h5Recommend,
      @NonNull ImageView sceneShare, @NonNull TextView titleText,
      @NonNull TextView exclusiveMember, @NonNull TextView free, @NonNull TextView onlySupportPc,
      @NonNull TextView originPricePurchase, @NonNull TextView sampleBought,
      @NonNull TextView senior, @NonNull LinearLayout similarity,
      @NonNull LinearLayout similarityTemplate, @NonNull TextView templatePreview,
      @NonNull TextView useSampleScene, @NonNull Button useSampleSceneButton,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.backBtn = backBtn;
    this.flPay = flPay;
    this.vipBuyParent = vipBuyParent;
    this.headLayout = headLayout;
    this.avatar = avatar;
    this.favorite = favorite;
    this.collectionParent = collectionParent;
    this.memberExclusive = memberExclusive;
    this.templateTitle = templateTitle;
    this.useSampleSceneParent = useSampleSceneParent;
    this.vipFree = vipFree;
    this.rootContainer = rootContainer;
    this.h5Recommend = h5Recommend;
    this.sceneShare = sceneShare;
    this.titleText = titleText;
    this.exclusiveMember = exclusiveMember;
    this.free = free;
    this.onlySupportPc = onlySupportPc;
    this.originPricePurchase = originPricePurchase;
    this.sampleBought = sampleBought;
    this.senior = senior;
    this.similarity = similarity;
    this.similarityTemplate = similarityTemplate;
    this.templatePreview = templatePreview;
    this.useSampleScene = useSampleScene;
    this.useSampleSceneButton = useSampleSceneButton;
    this.webView = webView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, and the root is
   * attached nowhere.
   */
  @NonNull
  public static ActivitySamplePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the given parent and always passes false for attachment. The parent supplies
   * matching layout parameters, and inflate still returns the layout's own root rather than the
   * parent, which is what bind needs.
   */
  @NonNull
  public static ActivitySamplePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_sample_preview, parent, false);
    // Attaching here with addView, after inflation, gives the same result as attaching during
    // inflation while keeping the returned view the layout root. parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fixed order of lookups decides which ID is reported when several views are missing. For
   * example, if both fl_pay and web_view are absent, the message names fl_pay, because its check
   * comes earlier.
   */
  @NonNull
  public static ActivitySamplePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each break jumps past the return to the code below, with id still holding the ID that
    // failed. The block ends in a return, so execution reaches the code after the block only
    // through a break.
    missingId: {
      id = ViewIds.back_btn;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // carries the ID. That null is what triggers the break.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = ViewIds.fl_pay;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = ViewIds.fl_vip_buy_parent;
      FrameLayout vipBuyParent = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyParent == null) {
        break missingId;
      }

      id = ViewIds.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.iv_favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = ViewIds.ll_collection_parent;
      LinearLayout collectionParent = ViewBindings.findChildViewById(rootView, id);
      if (collectionParent == null) {
        break missingId;
      }

      id = ViewIds.ll_member_exclusive;
      LinearLayout memberExclusive = ViewBindings.findChildViewById(rootView, id);
      if (memberExclusive == null) {
        break missingId;
      }

      id = ViewIds.ll_template_title;
      LinearLayout templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_use_sample_scene_parent;
      LinearLayout useSampleSceneParent = ViewBindings.findChildViewById(rootView, id);
      if (useSampleSceneParent == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_free;
      LinearLayout vipFree = ViewBindings.findChildViewById(rootView, id);
      if (vipFree == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for. A root that is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view message.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = ViewIds.rv_h5_recommend;
      RecyclerView h5Recommend = ViewBindings.findChildViewById(rootView, id);
      if (h5Recommend == null) {
        break missingId;
      }

      id = ViewIds.scene_share;
      ImageView sceneShare = ViewBindings.findChildViewById(rootView, id);
      if (sceneShare == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_exclusive_member;
      TextView exclusiveMember = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveMember == null) {
        break missingId;
      }

      id = ViewIds.tv_free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = ViewIds.tv_only_support_pc;
      TextView onlySupportPc = ViewBindings.findChildViewById(rootView, id);
      if (onlySupportPc == null) {
        break missingId;
      }

      id = ViewIds.tv_origin_price_purchase;
      TextView originPricePurchase = ViewBindings.findChildViewById(rootView, id);
      if (originPricePurchase == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_bought;
      TextView sampleBought = ViewBindings.findChildViewById(rootView, id);
      if (sampleBought == null) {
        break missingId;
      }

      id = ViewIds.tv_senior;
      TextView senior = ViewBindings.findChildViewById(rootView, id);
      if (senior == null) {
        break missingId;
      }

      id = ViewIds.tv_similarity;
      LinearLayout similarity = ViewBindings.findChildViewById(rootView, id);
      if (similarity == null) {
        break missingId;
      }

      id = ViewIds.tv_similarity_template;
      LinearLayout similarityTemplate = ViewBindings.findChildViewById(rootView, id);
      if (similarityTemplate == null) {
        break missingId;
      }

      id = ViewIds.tv_template_preview;
      TextView templatePreview = ViewBindings.findChildViewById(rootView, id);
      if (templatePreview == null) {
        break missingId;
      }

      id = ViewIds.tv_use_sample_scene;
      TextView useSampleScene = ViewBindings.findChildViewById(rootView, id);
      if (useSampleScene == null) {
        break missingId;
      }

      id = ViewIds.use_sample_scene;
      Button useSampleSceneButton = ViewBindings.findChildViewById(rootView, id);
      if (useSampleSceneButton == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root view appears twice in the arguments: once cast as the private root, and once
      // through rootContainer.
      return new ActivitySamplePreviewBinding((RelativeLayout) rootView, backBtn, flPay,
          vipBuyParent, headLayout, avatar, favorite, collectionParent, memberExclusive,
          templateTitle, useSampleSceneParent, vipFree, rootContainer, h5Recommend, sceneShare,
          titleText, exclusiveMember, free, onlySupportPc, originPricePurchase, sampleBought,
          senior, similarity, similarityTemplate, templatePreview, useSampleScene,
          useSampleSceneButton, webView);
    }
    // Converts the numeric ID of the failed lookup into its full resource name, so the exception
    // message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
