/*
 * Binds the views of the custom load page layout to typed, final fields, with a RelativeLayout as
 * the root. The two inflate methods both end in bind, and bind can also take a root inflated
 * elsewhere. bind first takes the root itself as the container field, then looks up eighteen
 * descendant views by resource ID and passes everything to the private constructor. The first
 * missing view stops binding and raises an exception naming its resource, so a returned instance
 * has every field set.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

/**
 * Created only through bind, since the constructor is private.
 */
public final class ActivityCustomLoadPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root itself here instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout flCustomerGoods;

  @NonNull
  public final FrameLayout flVipBuyPageParent;

  /**
   * Declared as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivPhoneRemoveAdsLocation;

  @NonNull
  public final ImageView ivVipFlagEqxFlag;

  @NonNull
  public final LinearLayout llBuyLoadPageVip;

  @NonNull
  public final LinearLayout llOnceBuyLoadPage;

  @NonNull
  public final LinearLayout llSceneFunctionDes;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvCustomerGoods;

  @NonNull
  public final LinearLayout setBtParent;

  @NonNull
  public final TextView tvAdvTitleOne;

  @NonNull
  public final TextView tvBenefitRemainNum;

  @NonNull
  public final TextView tvBuyLoadPageVip;

  /**
   * Holds an ImageView, because bind looks up this ID with that type.
   */
  @NonNull
  public final ImageView tvGoAdsBack;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvUseSampleScene;

  /**
   * Only stores references, after bind has checked each one for null.
   */
  private ActivityCustomLoadPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout flCustomerGoods,
      @NonNull FrameLayout flVipBuyPageParent, @NonNull View holderStatusBar,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivPhoneRemoveAdsLocation,
      @NonNull ImageView ivVipFlagEqxFlag, @NonNull LinearLayout llBuyLoadPageVip,
      @NonNull LinearLayout llOnceBuyLoadPage, @NonNull LinearLayout llSceneFunctionDes,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvCustomerGoods,
      @NonNull LinearLayout setBtParent, @NonNull TextView tvAdvTitleOne,
      @NonNull TextView tvBenefitRemainNum, @NonNull TextView tvBuyLoadPageVip,
      @NonNull ImageView tvGoAdsBack, @NonNull TextView tvGoSetting,
      @NonNull TextView tvUseSampleScene) {
    this.rootView = rootView;
    this.container = container;
    this.flCustomerGoods = flCustomerGoods;
    this.flVipBuyPageParent = flVipBuyPageParent;
    this.holderStatusBar = holderStatusBar;
    this.ivHead = ivHead;
    this.ivPhoneRemoveAdsLocation = ivPhoneRemoveAdsLocation;
    this.ivVipFlagEqxFlag = ivVipFlagEqxFlag;
    this.llBuyLoadPageVip = llBuyLoadPageVip;
    this.llOnceBuyLoadPage = llOnceBuyLoadPage;
    this.llSceneFunctionDes = llSceneFunctionDes;
    this.rlTitle = rlTitle;
    this.rvCustomerGoods = rvCustomerGoods;
    this.setBtParent = setBtParent;
    this.tvAdvTitleOne = tvAdvTitleOne;
    this.tvBenefitRemainNum = tvBenefitRemainNum;
    this.tvBuyLoadPageVip = tvBuyLoadPageVip;
    this.tvGoAdsBack = tvGoAdsBack;
    this.tvGoSetting = tvGoSetting;
    this.tvUseSampleScene = tvUseSampleScene;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLoadPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLoadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflated root, not the parent, reaches bind. A non-null
    // parent only provides layout parameters.
    View root = inflater.inflate(LayoutIds.activity_custom_load_page, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLoadPageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Only full success returns
    // from inside it.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing view can be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ResourceIds.fl_customer_goods;
      // Searches only descendants of the root, and returns null when the ID is absent. The result
      // is cast to the declared type, so a wrong view class with this ID throws
      // ClassCastException.
      FrameLayout flCustomerGoods = ViewBindings.findChildViewById(rootView, id);
      if (flCustomerGoods == null) {
        break missingId;
      }

      id = ResourceIds.fl_vip_buy_page_parent;
      FrameLayout flVipBuyPageParent = ViewBindings.findChildViewById(rootView, id);
      if (flVipBuyPageParent == null) {
        break missingId;
      }

      id = ResourceIds.holder_status_bar;
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ResourceIds.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = ResourceIds.iv_phone_remove_ads_location;
      ImageView ivPhoneRemoveAdsLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneRemoveAdsLocation == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_flag_eqx_flag;
      ImageView ivVipFlagEqxFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlagEqxFlag == null) {
        break missingId;
      }

      id = ResourceIds.ll_buy_load_page_vip;
      LinearLayout llBuyLoadPageVip = ViewBindings.findChildViewById(rootView, id);
      if (llBuyLoadPageVip == null) {
        break missingId;
      }

      id = ResourceIds.ll_once_buy_load_page;
      LinearLayout llOnceBuyLoadPage = ViewBindings.findChildViewById(rootView, id);
      if (llOnceBuyLoadPage == null) {
        break missingId;
      }

      id = ResourceIds.ll_scene_function_des;
      LinearLayout llSceneFunctionDes = ViewBindings.findChildViewById(rootView, id);
      if (llSceneFunctionDes == null) {
        break missingId;
      }

      id = ResourceIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ResourceIds.rv_customer_goods;
      RecyclerView rvCustomerGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomerGoods == null) {
        break missingId;
      }

      id = ResourceIds.set_bt_parent;
      LinearLayout setBtParent = ViewBindings.findChildViewById(rootView, id);
      if (setBtParent == null) {
        break missingId;
      }

      id = ResourceIds.tv_adv_title_one;
      TextView tvAdvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvTitleOne == null) {
        break missingId;
      }

      id = ResourceIds.tv_benefit_remain_num;
      TextView tvBenefitRemainNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitRemainNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_buy_load_page_vip;
      TextView tvBuyLoadPageVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLoadPageVip == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_ads_back;
      // The cast targets ImageView, so a view of another class with this ID fails here even though
      // the ID matches.
      ImageView tvGoAdsBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAdsBack == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_setting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = ResourceIds.tv_use_sample_scene;
      TextView tvUseSampleScene = ViewBindings.findChildViewById(rootView, id);
      if (tvUseSampleScene == null) {
        break missingId;
      }

      // rootView and container are both the same root object, so getRoot and the container field
      // return the same view.
      return new ActivityCustomLoadPageBinding((RelativeLayout) rootView, container, flCustomerGoods,
          flVipBuyPageParent, holderStatusBar, ivHead, ivPhoneRemoveAdsLocation, ivVipFlagEqxFlag,
          llBuyLoadPageVip, llOnceBuyLoadPage, llSceneFunctionDes, rlTitle, rvCustomerGoods,
          setBtParent, tvAdvTitleOne, tvBenefitRemainNum, tvBuyLoadPageVip, tvGoAdsBack,
          tvGoSetting, tvUseSampleScene);
    }
    // id still holds the last ID tried. For example, if the view with ID rl_title is missing, the
    // message names that resource, and rv_customer_goods and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view's resource name at bind time, instead of letting a null reach the
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
