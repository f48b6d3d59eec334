/*
 * Binds the views of the activity_ld_image_share layout to typed final fields, so callers reach
 * them without their own findViewById calls. A caller gets an instance from inflate, which
 * inflates the layout and then calls bind, or from bind on a view tree it already holds. bind
 * looks up each required child by resource id in a fixed order. If any is absent, it throws a
 * NullPointerException naming the first missing id; otherwise it passes every view to the private
 * constructor. The root must be a LinearLayout, which getRoot returns, and an instance holds no
 * other state.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.common.share.EqxShareItem;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res2.ResourceIds;
import app.res2.LayoutIds;

import pl.droidsonroids.gif.GifImageView;

/**
 * Only bind creates instances, because the constructor is private. Every field is final and set
 * once there, so a binding keeps referring to the views it was built with.
 */
public final class ActivityLdImageShareBinding implements ViewBinding {
  /**
   * The layout's root itself: it is never looked up by id but cast from the view passed to bind,
   * and getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Bound from the id esi_custom_watermark, not from a name matching the field. The six share
   * items below also use esi_-prefixed ids that differ from their field names, so search layout
   * files by id, not by field name.
   */
  @NonNull
  public final LinearLayout customWatermarkLayout;

  /**
   * Declared with the EqxShareItem class, so the layout must give esi_dou_yin that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final EqxShareItem douYinShare;

  @NonNull
  public final EqxShareItem moreShare;

  @NonNull
  public final EqxShareItem qqShare;

  @NonNull
  public final EqxShareItem redBookShare;

  @NonNull
  public final EqxShareItem timeLineShare;

  @NonNull
  public final EqxShareItem wechatShare;

  /**
   * A plain View, so bind only checks that holder_status_bar exists, whatever its class.
   */
  @NonNull
  public final View holderStatusBar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library, so the layout must use that class
   * for iv_dynamic_effect.
   */
  @NonNull
  public final GifImageView ivDynamicEffect;

  @NonNull
  public final ImageView ivVipBuyTipTag;

  @NonNull
  public final LinearLayout llAddToFolder;

  @NonNull
  public final LinearLayout llCollaborateWithMe;

  @NonNull
  public final LinearLayout llDynamicEffect;

  @NonNull
  public final LinearLayout llImageCompress;

  @NonNull
  public final LinearLayout llPosterBuyVip;

  @NonNull
  public final LinearLayout llTitleImage;

  @NonNull
  public final LinearLayout llVipBuyTipTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlVipBuyTip;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * A SmartRefreshLayout from the com.scwang.smartrefresh library, bound from srl_ld_share like
   * any other child.
   */
  @NonNull
  public final SmartRefreshLayout srlLdShare;

  @NonNull
  public final TextView tvDownloadedCnt;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPosterBuyVipTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final TextView tvVipBuyTipSubTitle;

  @NonNull
  public final TextView tvVipBuyTipTitle;

  /**
   * Last field and last lookup in bind. Field order, constructor parameter order and lookup order
   * all follow the same alphabetical order of ids, from app_bar to vp_images.
   */
  @NonNull
  public final ViewPager vpImages;

  /**
   * Takes the root plus 32 views in field order. Many parameters share a type, so swapping two
   * same-typed arguments would still compile but wire the wrong view to a field.
   */
  private ActivityLdImageShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout customWatermarkLayout, @NonNull EqxShareItem douYinShare,
      @NonNull EqxShareItem moreShare, @NonNull EqxShareItem qqShare,
      @NonNull EqxShareItem redBookShare, @NonNull EqxShareItem timeLineShare,
      @NonNull EqxShareItem wechatShare, @NonNull View holderStatusBar, @NonNull ImageView ivBack,
      @NonNull GifImageView ivDynamicEffect, @NonNull ImageView ivVipBuyTipTag,
      @NonNull LinearLayout llAddToFolder, @NonNull LinearLayout llCollaborateWithMe,
      @NonNull LinearLayout llDynamicEffect, @NonNull LinearLayout llImageCompress,
      @NonNull LinearLayout llPosterBuyVip, @NonNull LinearLayout llTitleImage,
      @NonNull LinearLayout llVipBuyTipTitle, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlVipBuyTip, @NonNull RecyclerView rvRecommend,
      @NonNull SmartRefreshLayout srlLdShare, @NonNull TextView tvDownloadedCnt,
      @NonNull TextView tvFinish, @NonNull TextView tvPosterBuyVipTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleVideo,
      @NonNull TextView tvVipBuyTipSubTitle, @NonNull TextView tvVipBuyTipTitle,
      @NonNull ViewPager vpImages) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.customWatermarkLayout = customWatermarkLayout;
    this.douYinShare = douYinShare;
    this.moreShare = moreShare;
    this.qqShare = qqShare;
    this.redBookShare = redBookShare;
    this.timeLineShare = timeLineShare;
    this.wechatShare = wechatShare;
    this.holderStatusBar = holderStatusBar;
    this.ivBack = ivBack;
    this.ivDynamicEffect = ivDynamicEffect;
    this.ivVipBuyTipTag = ivVipBuyTipTag;
    this.llAddToFolder = llAddToFolder;
    this.llCollaborateWithMe = llCollaborateWithMe;
    this.llDynamicEffect = llDynamicEffect;
    this.llImageCompress = llImageCompress;
    this.llPosterBuyVip = llPosterBuyVip;
    this.llTitleImage = llTitleImage;
    this.llVipBuyTipTitle = llVipBuyTipTitle;
    this.rlTitle = rlTitle;
    this.rlVipBuyTip = rlVipBuyTip;
    this.rvRecommend = rvRecommend;
    this.srlLdShare = srlLdShare;
    this.tvDownloadedCnt = tvDownloadedCnt;
    this.tvFinish = tvFinish;
    this.tvPosterBuyVipTitle = tvPosterBuyVipTitle;
    this.tvTitle = tvTitle;
    this.tvTitleVideo = tvTitleVideo;
    this.tvVipBuyTipSubTitle = tvVipBuyTipSubTitle;
    this.tvVipBuyTipTitle = tvVipBuyTipTitle;
    this.vpImages = vpImages;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the class bind casts the root to, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With no parent, the root's layout_*
   * attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityLdImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLdImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the parent only supplies layout params and inflate
    // returns the layout's root rather than the parent; attaching happens by hand below.
    View root = inflater.inflate(LayoutIds.activity_ld_image_share, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through bind, so a layout lacking any required id fails here with bind's exception.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout whose descendants include every id below, each
   * with the declared class. The root itself is not matched by these child lookups.
   */
  @NonNull
  public static ActivityLdImageShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, not after, so at a break it names the view that failed. A
    // pass in which every view is present returns inside the block and never reaches the throw.
    missingId: {
      id = ResourceIds.app_bar;
      // findChildViewById returns null for an absent id. The result type comes from the variable,
      // so a view of another class throws ClassCastException here instead of breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ResourceIds.esi_custom_watermark;
      LinearLayout customWatermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (customWatermarkLayout == null) {
        break missingId;
      }

      // For example, if app_bar through esi_custom_watermark are found but esi_dou_yin is absent,
      // id equals ResourceIds.esi_dou_yin at the break, and none of the later lookups run.
      id = ResourceIds.esi_dou_yin;
      EqxShareItem douYinShare = ViewBindings.findChildViewById(rootView, id);
      if (douYinShare == null) {
        break missingId;
      }

      id = ResourceIds.esi_more_share;
      EqxShareItem moreShare = ViewBindings.findChildViewById(rootView, id);
      if (moreShare == null) {
        break missingId;
      }

      id = ResourceIds.esi_qq;
      EqxShareItem qqShare = ViewBindings.findChildViewById(rootView, id);
      if (qqShare == null) {
        break missingId;
      }

      id = ResourceIds.esi_red_book;
      EqxShareItem redBookShare = ViewBindings.findChildViewById(rootView, id);
      if (redBookShare == null) {
        break missingId;
      }

      id = ResourceIds.esi_time_line;
      EqxShareItem timeLineShare = ViewBindings.findChildViewById(rootView, id);
      if (timeLineShare == null) {
        break missingId;
      }

      id = ResourceIds.esi_wechat;
      EqxShareItem wechatShare = ViewBindings.findChildViewById(rootView, id);
      if (wechatShare == null) {
        break missingId;
      }

      id = ResourceIds.holder_status_bar;
      View holderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (holderStatusBar == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.iv_dynamic_effect;
      GifImageView ivDynamicEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicEffect == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_buy_tip_tag;
      ImageView ivVipBuyTipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBuyTipTag == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_to_folder;
      LinearLayout llAddToFolder = ViewBindings.findChildViewById(rootView, id);
      if (llAddToFolder == null) {
        break missingId;
      }

      id = ResourceIds.ll_collaborate_with_me;
      LinearLayout llCollaborateWithMe = ViewBindings.findChildViewById(rootView, id);
      if (llCollaborateWithMe == null) {
        break missingId;
      }

      id = ResourceIds.ll_dynamic_effect;
      LinearLayout llDynamicEffect = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicEffect == null) {
        break missingId;
      }

      id = ResourceIds.ll_image_compress;
      LinearLayout llImageCompress = ViewBindings.findChildViewById(rootView, id);
      if (llImageCompress == null) {
        break missingId;
      }

      id = ResourceIds.ll_poster_buy_vip;
      LinearLayout llPosterBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (llPosterBuyVip == null) {
        break missingId;
      }

      id = ResourceIds.ll_title_image;
      LinearLayout llTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (llTitleImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_vip_buy_tip_title;
      LinearLayout llVipBuyTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVipBuyTipTitle == null) {
        break missingId;
      }

      id = ResourceIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ResourceIds.rl_vip_buy_tip;
      RelativeLayout rlVipBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (rlVipBuyTip == null) {
        break missingId;
      }

      id = ResourceIds.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = ResourceIds.srl_ld_share;
      SmartRefreshLayout srlLdShare = ViewBindings.findChildViewById(rootView, id);
      if (srlLdShare == null) {
        break missingId;
      }

      id = ResourceIds.tv_downloaded_cnt;
      TextView tvDownloadedCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedCnt == null) {
        break missingId;
      }

      id = ResourceIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ResourceIds.tv_poster_buy_vip_title;
      TextView tvPosterBuyVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterBuyVipTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_title_video;
      TextView tvTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = ResourceIds.tv_vip_buy_tip_sub_title;
      TextView tvVipBuyTipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBuyTipSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_vip_buy_tip_title;
      TextView tvVipBuyTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBuyTipTitle == null) {
        break missingId;
      }

      id = ResourceIds.vp_images;
      ViewPager vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another class.
      // It runs only after all 32 lookups have succeeded.
      return new ActivityLdImageShareBinding((LinearLayout) rootView, appBar, coordinator,
          customWatermarkLayout, douYinShare, moreShare, qqShare, redBookShare, timeLineShare,
          wechatShare, holderStatusBar, ivBack, ivDynamicEffect, ivVipBuyTipTag, llAddToFolder,
          llCollaborateWithMe, llDynamicEffect, llImageCompress, llPosterBuyVip, llTitleImage,
          llVipBuyTipTitle, rlTitle, rlVipBuyTip, rvRecommend, srlLdShare, tvDownloadedCnt,
          tvFinish, tvPosterBuyVipTitle, tvTitle, tvTitleVideo, tvVipBuyTipSubTitle,
          tvVipBuyTipTitle, vpImages);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so when
    // the first lookup fails the message ends in id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no throws clause and the
    // failure reaches whoever inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
