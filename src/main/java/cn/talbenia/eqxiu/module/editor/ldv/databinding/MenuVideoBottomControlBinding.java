/*
 * Gives typed, final access to the required child views of the bottom control bar layout: the lock
 * frame and its icon, a help icon, ten action rows and a status text. Both inflate overloads end
 * in bind. bind checks fourteen ids in the order the fields are declared and builds the binding
 * only when all of them resolve. It throws at the first missing one. Apart from the root, the
 * fields are plain references set once by the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class MenuVideoBottomControlBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as the LinearLayout type that bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root like every field here; bind breaks out as soon as this lookup returns
   * null, so a binding with this frame missing is never created.
   */
  @NonNull
  public final FrameLayout flLockBottom;

  @NonNull
  public final ImageView ivLockBottom;

  @NonNull
  public final ImageView ivVipHelpGuide;

  /**
   * The ten LinearLayout fields from here through llVeManage are looked up in declaration order,
   * which decides which id is reported when more than one is missing.
   */
  @NonNull
  public final LinearLayout llAddArtText;

  @NonNull
  public final LinearLayout llAddDigitalHuman;

  @NonNull
  public final LinearLayout llAddDynamicEffect;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddQrCode;

  @NonNull
  public final LinearLayout llAddText;

  @NonNull
  public final LinearLayout llAddVideo;

  @NonNull
  public final LinearLayout llSetBg;

  @NonNull
  public final LinearLayout llSetMusic;

  @NonNull
  public final LinearLayout llVeManage;

  /**
   * The only TextView in the layout and the last lookup in bind, so a failure here means all
   * thirteen earlier views were found.
   */
  @NonNull
  public final TextView tvBottomMenuPageStatus;

  /**
   * Private so instances come only from bind, where every argument has already been null-checked.
   */
  private MenuVideoBottomControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLockBottom, @NonNull ImageView ivLockBottom,
      @NonNull ImageView ivVipHelpGuide, @NonNull LinearLayout llAddArtText,
      @NonNull LinearLayout llAddDigitalHuman, @NonNull LinearLayout llAddDynamicEffect,
      @NonNull LinearLayout llAddImage, @NonNull LinearLayout llAddQrCode,
      @NonNull LinearLayout llAddText, @NonNull LinearLayout llAddVideo,
      @NonNull LinearLayout llSetBg, @NonNull LinearLayout llSetMusic,
      @NonNull LinearLayout llVeManage, @NonNull TextView tvBottomMenuPageStatus) {
    this.rootView = rootView;
    this.flLockBottom = flLockBottom;
    this.ivLockBottom = ivLockBottom;
    this.ivVipHelpGuide = ivVipHelpGuide;
    this.llAddArtText = llAddArtText;
    this.llAddDigitalHuman = llAddDigitalHuman;
    this.llAddDynamicEffect = llAddDynamicEffect;
    this.llAddImage = llAddImage;
    this.llAddQrCode = llAddQrCode;
    this.llAddText = llAddText;
    this.llAddVideo = llAddVideo;
    this.llSetBg = llSetBg;
    this.llSetMusic = llSetMusic;
    this.llVeManage = llVeManage;
    this.tvBottomMenuPageStatus = tvBottomMenuPageStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuVideoBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to resolve against
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuVideoBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, not the parent, and bind
    // receives the view it expects; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.menu_video_bottom_control, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuVideoBottomControlBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block, and id then still holds the id that failed.
    missingId: {
      id = ResourceIds.fl_lock_bottom;
      FrameLayout flLockBottom = ViewBindings.findChildViewById(rootView, id);
      if (flLockBottom == null) {
        break missingId;
      }

      id = ResourceIds.iv_lock_bottom;
      ImageView ivLockBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBottom == null) {
        break missingId;
      }

      id = ResourceIds.iv_vip_help_guide;
      ImageView ivVipHelpGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHelpGuide == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_art_text;
      LinearLayout llAddArtText = ViewBindings.findChildViewById(rootView, id);
      if (llAddArtText == null) {
        break missingId;
      }

      // For example, if the first four lookups succeed and this one returns null, id holds
      // ll_add_digital_human and the exception message ends with that entry name.
      id = ResourceIds.ll_add_digital_human;
      LinearLayout llAddDigitalHuman = ViewBindings.findChildViewById(rootView, id);
      if (llAddDigitalHuman == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_dynamic_effect;
      LinearLayout llAddDynamicEffect = ViewBindings.findChildViewById(rootView, id);
      if (llAddDynamicEffect == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_image;
      LinearLayout llAddImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_qr_code;
      LinearLayout llAddQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llAddQrCode == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_text;
      LinearLayout llAddText = ViewBindings.findChildViewById(rootView, id);
      if (llAddText == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_video;
      LinearLayout llAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (llAddVideo == null) {
        break missingId;
      }

      id = ResourceIds.ll_set_bg;
      LinearLayout llSetBg = ViewBindings.findChildViewById(rootView, id);
      if (llSetBg == null) {
        break missingId;
      }

      id = ResourceIds.ll_set_music;
      LinearLayout llSetMusic = ViewBindings.findChildViewById(rootView, id);
      if (llSetMusic == null) {
        break missingId;
      }

      id = ResourceIds.ll_ve_manage;
      LinearLayout llVeManage = ViewBindings.findChildViewById(rootView, id);
      if (llVeManage == null) {
        break missingId;
      }

      id = ResourceIds.tv_bottom_menu_page_status;
      TextView tvBottomMenuPageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMenuPageStatus == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException here
      // even after all fourteen children were found.
      return new MenuVideoBottomControlBinding((LinearLayout) rootView, flLockBottom, ivLockBottom,
          ivVipHelpGuide, llAddArtText, llAddDigitalHuman, llAddDynamicEffect, llAddImage,
          llAddQrCode, llAddText, llAddVideo, llSetBg, llSetMusic, llVeManage, tvBottomMenuPageStatus);
    }
    // getResourceName gives the package:id/entry form of the failing id, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
