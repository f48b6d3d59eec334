/*
 * Wraps one inflated screen layout by resolving each of its identified child views once and
 * holding them in final fields, so callers reach views without repeated lookups. Callers normally
 * go through inflate, which inflates the layout and passes its root to bind; bind may also be
 * called on an already inflated view. bind looks up forty child ids in a fixed order, and only
 * when every lookup succeeds does it call the private constructor. The first id not found stops
 * the sequence and becomes the message of a NullPointerException. The root is cast to LinearLayout
 * and is stored twice, privately for getRoot and publicly as rootLayout.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleProgressBar;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

/**
 * Instances are immutable after construction: every field is final and assigned once in the
 * constructor, and the only way to obtain one is through bind, directly or via inflate.
 */
public final class ActivityCustomSetPageBinding implements ViewBinding {

  /**
   * Returned by getRoot to satisfy ViewBinding; the narrowed LinearLayout type lets callers use
   * the root without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  // Same view as rootView, exposed publicly
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final RelativeLayout changeBgPicParent;
  @NonNull
  public final CircleProgressBar circleProgress;
  /**
   * Declared as FrameLayout, so the view under the fl_parent_menu id must be a FrameLayout or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout flParentMenu;
  @NonNull
  public final GridView gvAnim;
  @NonNull
  public final HorizontalScrollView hsAnim;
  /**
   * Filled from the resource id spelled iv_anim_cancle, so renaming either the field or the id
   * requires the matching change in bind.
   */
  @NonNull
  public final ImageView ivAnimCancel;
  @NonNull
  public final ImageView ivAnimEnsure;
  @NonNull
  public final ImageView ivBgChangePic;
  @NonNull
  public final ImageView ivBgOverlay;
  @NonNull
  public final ImageView ivCloseBgColorMenu;
  @NonNull
  public final ImageView ivCloseProgressColorMenu;
  @NonNull
  public final ImageView ivDeleteBgPic;
  @NonNull
  public final ImageView ivEnsureBgColor;
  @NonNull
  public final ImageView ivEnsureProgressColor;
  @NonNull
  public final ImageView ivSetPageLogo;
  @NonNull
  public final LinearLayout llBgColorMenu;
  @NonNull
  public final LinearLayout llBgEnsureMenu;
  @NonNull
  public final LinearLayout llChangBg;
  @NonNull
  public final LinearLayout llChangLogo;
  @NonNull
  public final LinearLayout llChangProgressBar;
  @NonNull
  public final LinearLayout llContentParent;
  @NonNull
  public final LinearLayout llGoAdsBack;
  @NonNull
  public final LinearLayout llHintAddBgPic;
  @NonNull
  public final LinearLayout llImageCutout;
  @NonNull
  public final LinearLayout llLogoAnim;
  @NonNull
  public final LinearLayout llLogoAnimate;
  @NonNull
  public final LinearLayout llMenuProgressColor;
  @NonNull
  public final LinearLayout llPreview;
  @NonNull
  public final LinearLayout llProgressEnsureMenu;
  /**
   * Typed RelativeLayout despite its prefix; bind assigns the view found under ll_root_parent to
   * this type, so the layout must declare a RelativeLayout there.
   */
  @NonNull
  public final RelativeLayout llRootParent;
  @NonNull
  public final LinearLayout oneMainMenu;
  @NonNull
  public final RelativeLayout rlParentBg;
  @NonNull
  public final RelativeLayout rlRectChangePic;
  /**
   * Only the view reference is held here; no adapter or layout manager is attached by this class,
   * so the screen code must set them before items can appear.
   */
  @NonNull
  public final RecyclerView rvColors;
  @NonNull
  public final RecyclerView rvProgressColors;
  /**
   * Also a RelativeLayout; the layout entry for set_page_title must keep that type for bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout setPageTitle;
  @NonNull
  public final TextView tvBgColor;
  @NonNull
  public final TextView tvPreview;
  @NonNull
  public final TextView tvProgressColorTitle;
  @NonNull
  public final TextView tvUpload;

  /**
   * Private so that no instance can exist with an unresolved view; bind calls it only after all
   * forty lookups returned non-null, which is what makes the NonNull annotations on the fields
   * hold.
   */
  private ActivityCustomSetPageBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout changeBgPicParent,
      @NonNull CircleProgressBar circleProgress,
      @NonNull FrameLayout flParentMenu,
      @NonNull GridView gvAnim,
      @NonNull HorizontalScrollView hsAnim,
      @NonNull ImageView ivAnimCancel,
      @NonNull ImageView ivAnimEnsure,
      @NonNull ImageView ivBgChangePic,
      @NonNull ImageView ivBgOverlay,
      @NonNull ImageView ivCloseBgColorMenu,
      @NonNull ImageView ivCloseProgressColorMenu,
      @NonNull ImageView ivDeleteBgPic,
      @NonNull ImageView ivEnsureBgColor,
      @NonNull ImageView ivEnsureProgressColor,
      @NonNull ImageView ivSetPageLogo,
      @NonNull LinearLayout llBgColorMenu,
      @NonNull LinearLayout llBgEnsureMenu,
      @NonNull LinearLayout llChangBg,
      @NonNull LinearLayout llChangLogo,
      @NonNull LinearLayout llChangProgressBar,
      @NonNull LinearLayout llContentParent,
      @NonNull LinearLayout llGoAdsBack,
      @NonNull LinearLayout llHintAddBgPic,
      @NonNull LinearLayout llImageCutout,
      @NonNull LinearLayout llLogoAnim,
      @NonNull LinearLayout llLogoAnimate,
      @NonNull LinearLayout llMenuProgressColor,
      @NonNull LinearLayout llPreview,
      @NonNull LinearLayout llProgressEnsureMenu,
      @NonNull RelativeLayout llRootParent,
      @NonNull LinearLayout oneMainMenu,
      @NonNull RelativeLayout rlParentBg,
      @NonNull RelativeLayout rlRectChangePic,
      @NonNull RecyclerView rvColors,
      @NonNull RecyclerView rvProgressColors,
      @NonNull RelativeLayout setPageTitle,
      @NonNull TextView tvBgColor,
      @NonNull TextView tvPreview,
      @NonNull TextView tvProgressColorTitle,
      @NonNull TextView tvUpload) {
    // rootView and rootLayout receive the same object from bind, so changes made through either
    // reference affect the one root view.
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.changeBgPicParent = changeBgPicParent;
    this.circleProgress = circleProgress;
    this.flParentMenu = flParentMenu;
    this.gvAnim = gvAnim;
    this.hsAnim = hsAnim;
    this.ivAnimCancel = ivAnimCancel;
    this.ivAnimEnsure = ivAnimEnsure;
    this.ivBgChangePic = ivBgChangePic;
    this.ivBgOverlay = ivBgOverlay;
    this.ivCloseBgColorMenu = ivCloseBgColorMenu;
    this.ivCloseProgressColorMenu = ivCloseProgressColorMenu;
    this.ivDeleteBgPic = ivDeleteBgPic;
    this.ivEnsureBgColor = ivEnsureBgColor;
    this.ivEnsureProgressColor = ivEnsureProgressColor;
    this.ivSetPageLogo = ivSetPageLogo;
    this.llBgColorMenu = llBgColorMenu;
    this.llBgEnsureMenu = llBgEnsureMenu;
    this.llChangBg = llChangBg;
    this.llChangLogo = llChangLogo;
    this.llChangProgressBar = llChangProgressBar;
    this.llContentParent = llContentParent;
    this.llGoAdsBack = llGoAdsBack;
    this.llHintAddBgPic = llHintAddBgPic;
    this.llImageCutout = llImageCutout;
    this.llLogoAnim = llLogoAnim;
    this.llLogoAnimate = llLogoAnimate;
    this.llMenuProgressColor = llMenuProgressColor;
    this.llPreview = llPreview;
    this.llProgressEnsureMenu = llProgressEnsureMenu;
    this.llRootParent = llRootParent;
    this.oneMainMenu = oneMainMenu;
    this.rlParentBg = rlParentBg;
    this.rlRectChangePic = rlRectChangePic;
    this.rvColors = rvColors;
    this.rvProgressColors = rvProgressColors;
    this.setPageTitle = setPageTitle;
    this.tvBgColor = tvBgColor;
    this.tvPreview = tvPreview;
    this.tvProgressColorTitle = tvProgressColorTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The stored root, not a fresh lookup, so repeated calls return the same instance.
    return rootView;
  }

  @NonNull
  public static ActivityCustomSetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's layout params and
    // is left unattached; the caller must add it to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when parent is given it still supplies layout params, and
    // attachment is done afterwards by addView so the returned root is always the layout root
    // itself.
    View root = inflater.inflate(LayoutIds.activity_custom_set_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception thrown by bind, after the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSetPageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the code after the block turns into the error message.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw only on a missing view; the order of lookups decides which id is reported when several
    // are absent.
    missingId: {
      // A cast, not a lookup: if the root is not a LinearLayout, a ClassCastException is thrown
      // before any child is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ResourceIds.change_bg_pic_parent;
      // findChildViewById searches the views below rootView and returns a generic type, so the
      // declared local type acts as an unchecked cast; a view of another class under this id
      // throws ClassCastException rather than taking the missing-id path.
      RelativeLayout changeBgPicParent = ViewBindings.findChildViewById(rootView, id);
      if (changeBgPicParent == null) {
        break missingId;
      }

      id = ResourceIds.circle_progress;
      CircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = ResourceIds.fl_parent_menu;
      FrameLayout flParentMenu = ViewBindings.findChildViewById(rootView, id);
      if (flParentMenu == null) {
        break missingId;
      }

      id = ResourceIds.gv_anim;
      GridView gvAnim = ViewBindings.findChildViewById(rootView, id);
      if (gvAnim == null) {
        break missingId;
      }

      id = ResourceIds.hs_anim;
      HorizontalScrollView hsAnim = ViewBindings.findChildViewById(rootView, id);
      if (hsAnim == null) {
        break missingId;
      }

      // The id name differs in spelling from the field it fills; the field name and the id name
      // are kept as they are.
      id = ResourceIds.iv_anim_cancle;
      ImageView ivAnimCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimCancel == null) {
        break missingId;
      }

      id = ResourceIds.iv_anim_ensure;
      ImageView ivAnimEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimEnsure == null) {
        break missingId;
      }

      id = ResourceIds.iv_bg_change_pic;
      ImageView ivBgChangePic = ViewBindings.findChildViewById(rootView, id);
      if (ivBgChangePic == null) {
        break missingId;
      }

      id = ResourceIds.iv_bg_overlay;
      ImageView ivBgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBgOverlay == null) {
        break missingId;
      }

      id = ResourceIds.iv_close_bg_color_menu;
      ImageView ivCloseBgColorMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBgColorMenu == null) {
        break missingId;
      }

      id = ResourceIds.iv_close_progress_color_menu;
      ImageView ivCloseProgressColorMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseProgressColorMenu == null) {
        break missingId;
      }

      id = ResourceIds.iv_delete_bg_pic;
      ImageView ivDeleteBgPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBgPic == null) {
        break missingId;
      }

      id = ResourceIds.iv_ensure_bg_color;
      ImageView ivEnsureBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsureBgColor == null) {
        break missingId;
      }

      id = ResourceIds.iv_ensure_progress_color;
      ImageView ivEnsureProgressColor = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsureProgressColor == null) {
        break missingId;
      }

      id = ResourceIds.iv_set_page_logo;
      ImageView ivSetPageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPageLogo == null) {
        break missingId;
      }

      id = ResourceIds.ll_bg_color_menu;
      LinearLayout llBgColorMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBgColorMenu == null) {
        break missingId;
      }

      id = ResourceIds.ll_bg_ensure_menu;
      LinearLayout llBgEnsureMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBgEnsureMenu == null) {
        break missingId;
      }

      id = ResourceIds.ll_chang_bg;
      LinearLayout llChangBg = ViewBindings.findChildViewById(rootView, id);
      if (llChangBg == null) {
        break missingId;
      }

      id = ResourceIds.ll_chang_logo;
      LinearLayout llChangLogo = ViewBindings.findChildViewById(rootView, id);
      if (llChangLogo == null) {
        break missingId;
      }

      id = ResourceIds.ll_chang_progress_bar;
      LinearLayout llChangProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llChangProgressBar == null) {
        break missingId;
      }

      id = ResourceIds.ll_content_parent;
      LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_go_ads_back;
      LinearLayout llGoAdsBack = ViewBindings.findChildViewById(rootView, id);
      if (llGoAdsBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_hint_add_bg_pic;
      LinearLayout llHintAddBgPic = ViewBindings.findChildViewById(rootView, id);
      if (llHintAddBgPic == null) {
        break missingId;
      }

      id = ResourceIds.ll_image_cutout;
      LinearLayout llImageCutout = ViewBindings.findChildViewById(rootView, id);
      if (llImageCutout == null) {
        break missingId;
      }

      id = ResourceIds.ll_logo_anim;
      LinearLayout llLogoAnim = ViewBindings.findChildViewById(rootView, id);
      if (llLogoAnim == null) {
        break missingId;
      }

      id = ResourceIds.ll_logo_animate;
      LinearLayout llLogoAnimate = ViewBindings.findChildViewById(rootView, id);
      if (llLogoAnimate == null) {
        break missingId;
      }

      id = ResourceIds.ll_menu_progress_color;
      LinearLayout llMenuProgressColor = ViewBindings.findChildViewById(rootView, id);
      if (llMenuProgressColor == null) {
        break missingId;
      }

      id = ResourceIds.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = ResourceIds.ll_progress_ensure_menu;
      LinearLayout llProgressEnsureMenu = ViewBindings.findChildViewById(rootView, id);
      if (llProgressEnsureMenu == null) {
        break missingId;
      }

      // The lookup expects a RelativeLayout here even though the local and field names start with
      // ll.
      id = ResourceIds.ll_root_parent;
      RelativeLayout llRootParent = ViewBindings.findChildViewById(rootView, id);
      if (llRootParent == null) {
        break missingId;
      }

      id = ResourceIds.one_main_menu;
      LinearLayout oneMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (oneMainMenu == null) {
        break missingId;
      }

      id = ResourceIds.rl_parent_bg;
      RelativeLayout rlParentBg = ViewBindings.findChildViewById(rootView, id);
      if (rlParentBg == null) {
        break missingId;
      }

      id = ResourceIds.rl_rect_change_pic;
      RelativeLayout rlRectChangePic = ViewBindings.findChildViewById(rootView, id);
      if (rlRectChangePic == null) {
        break missingId;
      }

      id = ResourceIds.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = ResourceIds.rv_progress_colors;
      RecyclerView rvProgressColors = ViewBindings.findChildViewById(rootView, id);
      if (rvProgressColors == null) {
        break missingId;
      }

      id = ResourceIds.set_page_title;
      RelativeLayout setPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (setPageTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_bg_color;
      TextView tvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBgColor == null) {
        break missingId;
      }

      id = ResourceIds.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = ResourceIds.tv_progress_color_title;
      TextView tvProgressColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressColorTitle == null) {
        break missingId;
      }

      // Last of the forty lookups; if only tv_upload were absent, the earlier thirty-nine would
      // succeed, id would keep the tv_upload value, and the break would send that value to the
      // message below.
      id = ResourceIds.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // rootLayout is passed for both the private root and the public rootLayout field, so both
      // names refer to the same view.
      return new ActivityCustomSetPageBinding(rootLayout, rootLayout, changeBgPicParent,
          circleProgress, flParentMenu, gvAnim, hsAnim, ivAnimCancel, ivAnimEnsure, ivBgChangePic,
          ivBgOverlay, ivCloseBgColorMenu, ivCloseProgressColorMenu, ivDeleteBgPic, ivEnsureBgColor,
          ivEnsureProgressColor, ivSetPageLogo, llBgColorMenu, llBgEnsureMenu, llChangBg, llChangLogo,
          llChangProgressBar, llContentParent, llGoAdsBack, llHintAddBgPic, llImageCutout,
          llLogoAnim, llLogoAnimate, llMenuProgressColor, llPreview, llProgressEnsureMenu,
          llRootParent, oneMainMenu, rlParentBg, rlRectChangePic, rvColors, rvProgressColors,
          setPageTitle, tvBgColor, tvPreview, tvProgressColorTitle, tvUpload);
    }
    // Reached only through a break; getResourceName turns the stored int into the full
    // package:type/entry form, which makes the message name the exact id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing required view, so callers that catch it must
    // expect this message rather than a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
