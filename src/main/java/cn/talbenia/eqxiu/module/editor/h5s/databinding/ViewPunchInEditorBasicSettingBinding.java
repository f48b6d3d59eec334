/*
 * Inflates or wraps a LinearLayout-rooted layout holding fifteen child views, including a
 * scrolling edit field and a rounded image view, and keeps each in a public final field. Both
 * inflate methods pass the inflated view to bind. bind finds each child by ID in a fixed order,
 * builds the binding only if every one exists, and otherwise throws with the resource name of the
 * first missing child. The root stays private behind getRoot.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EditTextWithScrollView;
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Root view: android.widget.LinearLayout
 * Views bound: [etPunchInTitle, ivHeadImage, ivRemoveHeadImage, llChangeImage, llCropImage, llEndTime, llEndTimeParent, llPunchInDesc, llPunchInDescParent, llStartTime, llStartTimeParent, tvAddHeadImage, tvEndTime, tvPunchInDesc, tvStartTime]
 */
public final class ViewPunchInEditorBasicSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditTextWithScrollView etPunchInTitle;

  @NonNull
  public final EqxRoundImageView ivHeadImage;

  @NonNull
  public final ImageView ivRemoveHeadImage;

  @NonNull
  public final LinearLayout llChangeImage;

  @NonNull
  public final LinearLayout llCropImage;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llEndTimeParent;

  @NonNull
  public final LinearLayout llPunchInDesc;

  @NonNull
  public final LinearLayout llPunchInDescParent;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llStartTimeParent;

  @NonNull
  public final TextView tvAddHeadImage;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPunchInDesc;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private; bind is the only caller and supplies every argument from a successful lookup, so no
   * field of a constructed binding refers to an unfound view.
   */
  private ViewPunchInEditorBasicSettingBinding(@NonNull LinearLayout root,
      @NonNull EditTextWithScrollView etPunchInTitle, @NonNull EqxRoundImageView ivHeadImage,
      @NonNull ImageView ivRemoveHeadImage, @NonNull LinearLayout llChangeImage,
      @NonNull LinearLayout llCropImage, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llEndTimeParent, @NonNull LinearLayout llPunchInDesc,
      @NonNull LinearLayout llPunchInDescParent, @NonNull LinearLayout llStartTime,
      @NonNull LinearLayout llStartTimeParent, @NonNull TextView tvAddHeadImage,
      @NonNull TextView tvEndTime, @NonNull TextView tvPunchInDesc, @NonNull TextView tvStartTime) {
    this.root = root;
    this.etPunchInTitle = etPunchInTitle;
    this.ivHeadImage = ivHeadImage;
    this.ivRemoveHeadImage = ivRemoveHeadImage;
    this.llChangeImage = llChangeImage;
    this.llCropImage = llCropImage;
    this.llEndTime = llEndTime;
    this.llEndTimeParent = llEndTimeParent;
    this.llPunchInDesc = llPunchInDesc;
    this.llPunchInDescParent = llPunchInDescParent;
    this.llStartTime = llStartTime;
    this.llStartTimeParent = llStartTimeParent;
    this.tvAddHeadImage = tvAddHeadImage;
    this.tvEndTime = tvEndTime;
    this.tvPunchInDesc = tvPunchInDesc;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPunchInEditorBasicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached and without parent layout parameters, so the caller
    // must add getRoot() to a view tree.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewPunchInEditorBasicSettingBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching is never delegated to the inflater, so the returned view is always the layout's
    // root, the view bind expects. root only shapes the layout parameters.
    View rootView = inflater.inflate(LayoutIds.view_punch_in_editor_basic_setting, root, false);
    if (attachToRoot) {
      // Runs before bind, so a missing child still leaves the view attached to root. A null root
      // with attachToRoot true throws here.
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ViewPunchInEditorBasicSettingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // findChildViewById is generic and the variable's type picks the cast. If a view with this
      // ID exists but is not an EditTextWithScrollView, the assignment throws ClassCastException
      // rather than reporting the view as missing.
      id = ViewIds.et_punch_in_title;
      EditTextWithScrollView etPunchInTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPunchInTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_head_image;
      // Uses the same typed lookup as the title field. The field type is EqxRoundImageView rather
      // than ImageView, so only that class or a subclass binds here.
      EqxRoundImageView ivHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = ViewIds.iv_remove_head_image;
      ImageView ivRemoveHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveHeadImage == null) {
        break missingId;
      }

      id = ViewIds.ll_change_image;
      LinearLayout llChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (llChangeImage == null) {
        break missingId;
      }

      id = ViewIds.ll_crop_image;
      LinearLayout llCropImage = ViewBindings.findChildViewById(rootView, id);
      if (llCropImage == null) {
        break missingId;
      }

      id = ViewIds.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = ViewIds.ll_end_time_parent;
      LinearLayout llEndTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llEndTimeParent == null) {
        break missingId;
      }

      id = ViewIds.ll_punch_in_desc;
      LinearLayout llPunchInDesc = ViewBindings.findChildViewById(rootView, id);
      if (llPunchInDesc == null) {
        break missingId;
      }

      id = ViewIds.ll_punch_in_desc_parent;
      LinearLayout llPunchInDescParent = ViewBindings.findChildViewById(rootView, id);
      if (llPunchInDescParent == null) {
        break missingId;
      }

      id = ViewIds.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = ViewIds.ll_start_time_parent;
      LinearLayout llStartTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llStartTimeParent == null) {
        break missingId;
      }

      id = ViewIds.tv_add_head_image;
      TextView tvAddHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHeadImage == null) {
        break missingId;
      }

      id = ViewIds.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_punch_in_desc;
      TextView tvPunchInDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchInDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root must be a LinearLayout, or the cast
      // throws before a binding exists.
      return new ViewPunchInEditorBasicSettingBinding((LinearLayout) rootView, etPunchInTitle,
          ivHeadImage, ivRemoveHeadImage, llChangeImage, llCropImage, llEndTime, llEndTimeParent,
          llPunchInDesc, llPunchInDescParent, llStartTime, llStartTimeParent, tvAddHeadImage,
          tvEndTime, tvPunchInDesc, tvStartTime);
    }
    // For example, if only ll_end_time_parent were absent, id would still hold it from the seventh
    // lookup, and getResourceName would put its package:type/entry name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
