/*
 * Binds the nine child views of the rv_item_h5_dynamic_effect_template layout to typed fields: a
 * GifImageView, three ImageViews, a ProgressBar, two nested RelativeLayouts and two TextViews
 * under a RelativeLayout root. Both inflate overloads create the view tree and hand it to bind.
 * bind looks up each child in a fixed order and either returns a fully filled binding or throws.
 * All fields are final and set once in the private constructor, so one instance stays tied to one
 * inflated tree.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class RvItemH5DynamicEffectTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView ivCover;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMemberFree;

  @NonNull
  public final ImageView ivNoEffect;

  @NonNull
  public final ProgressBar pbDownloading;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RelativeLayout rvItemParent;

  @NonNull
  public final TextView tvDynamicName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found before
   * calling it.
   */
  private RvItemH5DynamicEffectTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView ivCover, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMemberFree, @NonNull ImageView ivNoEffect,
      @NonNull ProgressBar pbDownloading, @NonNull RelativeLayout rlItem,
      @NonNull RelativeLayout rvItemParent, @NonNull TextView tvDynamicName,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDownload = ivDownload;
    this.ivMemberFree = ivMemberFree;
    this.ivNoEffect = ivNoEffect;
    this.pbDownloading = pbDownloading;
    this.rlItem = rlItem;
    this.rvItemParent = rvItemParent;
    this.tvDynamicName = tvDynamicName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemH5DynamicEffectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemH5DynamicEffectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Adding it to parent is
    // left to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.rv_item_h5_dynamic_effect_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemH5DynamicEffectTemplateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first absent view. For example, if both
      // iv_download and tv_progress were missing, the error would name only iv_download.
      id = ViewIds.iv_cover;

      GifImageView ivCover = ViewBindings.findChildViewById(rootView, id);

      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_download;

      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);

      if (ivDownload == null) {
        break missingId;
      }

      id = ViewIds.iv_member_free;

      ImageView ivMemberFree = ViewBindings.findChildViewById(rootView, id);

      if (ivMemberFree == null) {
        break missingId;
      }

      id = ViewIds.iv_no_effect;

      ImageView ivNoEffect = ViewBindings.findChildViewById(rootView, id);

      if (ivNoEffect == null) {
        break missingId;
      }

      id = ViewIds.pb_downloading;

      ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);

      if (pbDownloading == null) {
        break missingId;
      }

      id = ViewIds.rl_item;

      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);

      if (rlItem == null) {
        break missingId;
      }

      // rv_item_parent is searched for beneath rootView, so it is a separate RelativeLayout from
      // the root returned by getRoot.
      id = ViewIds.rv_item_parent;

      RelativeLayout rvItemParent = ViewBindings.findChildViewById(rootView, id);

      if (rvItemParent == null) {
        break missingId;
      }

      id = ViewIds.tv_dynamic_name;

      TextView tvDynamicName = ViewBindings.findChildViewById(rootView, id);

      if (tvDynamicName == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;

      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);

      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, which throws ClassCastException if bind is handed
      // a view of another type, even when all nine children were found.
      return new RvItemH5DynamicEffectTemplateBinding((RelativeLayout) rootView, ivCover,
          ivDownload, ivMemberFree, ivNoEffect, pbDownloading, rlItem, rvItemParent, tvDynamicName,
          tvProgress);
    }
    // Reached only after a break. id still holds the id of the view that failed, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
