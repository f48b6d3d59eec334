/*
 * Binds the H5 editor header. Its LinearLayout root holds eleven required views: five ImageViews,
 * four LinearLayouts and two TextViews. inflate and inflateWithParent both hand the inflated root
 * to bind. bind looks up each view by id in a fixed order and either builds the binding or throws
 * for the first view it cannot find. All fields are final, so a binding keeps referring to the
 * views found when it was bound.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutHeaderH5EditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivH5ExportHdImage;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPreviewCurrentPage;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final ImageView ivUpgradeMember;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCopyrightCarefree;

  @NonNull
  public final LinearLayout llCopyrightHint;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final TextView tvCopyrightCnt;

  @NonNull
  public final TextView tvSave;

  /**
   * The parameters come in the same order as the lookups in bind. Several share a type, so
   * swapping two arguments still compiles but binds the wrong view to a field.
   */
  private LayoutHeaderH5EditorBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivH5ExportHdImage, @NonNull ImageView ivLock,
      @NonNull ImageView ivPreviewCurrentPage, @NonNull ImageView ivRevoke,
      @NonNull ImageView ivUpgradeMember, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCopyrightCarefree, @NonNull LinearLayout llCopyrightHint,
      @NonNull LinearLayout llPreview, @NonNull TextView tvCopyrightCnt, @NonNull TextView tvSave) {
    this.root = root;
    this.ivH5ExportHdImage = ivH5ExportHdImage;
    this.ivLock = ivLock;
    this.ivPreviewCurrentPage = ivPreviewCurrentPage;
    this.ivRevoke = ivRevoke;
    this.ivUpgradeMember = ivUpgradeMember;
    this.llBack = llBack;
    this.llCopyrightCarefree = llCopyrightCarefree;
    this.llCopyrightHint = llCopyrightHint;
    this.llPreview = llPreview;
    this.tvCopyrightCnt = tvCopyrightCnt;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHeaderH5EditorBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // The group is used only for layout params at inflation. The view is added to it below when
    // attachToParent is true, which needs a non-null group.
    View root = inflater.inflate(LayoutIds.layout_header_h5_editor, group, false);
    if (attachToParent) {
      group.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderH5EditorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eleven lookups, so the exception names the first missing
    // view in this order. For example, if both iv_lock and tv_save are absent, the search stops at
    // iv_lock and tv_save is never checked.
    missingId: {
      id = ViewIds.iv_h5_export_hd_image;
      ImageView ivH5ExportHdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivH5ExportHdImage == null) {
        break missingId;
      }

      id = ViewIds.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = ViewIds.iv_preview_current_page;
      ImageView ivPreviewCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCurrentPage == null) {
        break missingId;
      }

      id = ViewIds.iv_revoke;
      ImageView ivRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = ViewIds.iv_upgrade_member;
      ImageView ivUpgradeMember = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeMember == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      // findChildViewById is generic and its result is typed by the local variable. A view with
      // this id but of another class throws ClassCastException here instead of being reported as
      // missing.
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_copyright_carefree;
      LinearLayout llCopyrightCarefree = ViewBindings.findChildViewById(rootView, id);
      if (llCopyrightCarefree == null) {
        break missingId;
      }

      id = ViewIds.ll_copyright_hint;
      LinearLayout llCopyrightHint = ViewBindings.findChildViewById(rootView, id);
      if (llCopyrightHint == null) {
        break missingId;
      }

      id = ViewIds.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = ViewIds.tv_copyright_cnt;
      TextView tvCopyrightCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only after every lookup has found a view. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new LayoutHeaderH5EditorBinding((LinearLayout) rootView, ivH5ExportHdImage, ivLock,
          ivPreviewCurrentPage, ivRevoke, ivUpgradeMember, llBack, llCopyrightCarefree,
          llCopyrightHint, llPreview, tvCopyrightCnt, tvSave);
    }
    // Reached only through a break, since a complete layout returns above. The name comes back as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHeaderH5EditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
