package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Binding for LayoutRes.activity_ld_work_preview, holding thirteen required children under a
 * RelativeLayout root.
 */
public final class ActivityQuadeVikPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AuditStatusView asv;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivShare;

  /**
   * findChildViewById is generic. A view of another type under ll_btn_container fails with
   * ClassCastException at its assignment in bind, not with the missing-view error. The same holds
   * for every field.
   */
  @NonNull
  public final RelativeLayout llBtnContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvChangeTitle;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTeamManage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches bind's lookup order. Several neighbours share a type, four ImageViews
   * and four TextViews, so a swapped argument would compile and mislabel a view.
   */
  private ActivityQuadeVikPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AuditStatusView asv, @NonNull Button btnShare, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull ImageView ivEdit, @NonNull ImageView ivShare,
      @NonNull RelativeLayout llBtnContainer, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvChangeTitle, @NonNull TextView tvFinish,
      @NonNull TextView tvTeamManage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asv = asv;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.llBtnContainer = llBtnContainer;
    this.pbLoading = pbLoading;
    this.rlTitle = rlTitle;
    this.tvChangeTitle = tvChangeTitle;
    this.tvFinish = tvFinish;
    this.tvTeamManage = tvTeamManage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuadeVikPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuadeVikPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach off makes inflate return the layout root itself, which is what bind must
    // receive.
    View root = inflater.inflate(LayoutRes.activity_ld_work_preview, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuadeVikPreviewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so the error can name it.
    int id;
    // If pb_loading is absent, the first seven lookups succeed and id is left at
    // ViewIds.pb_loading. The last five lookups are skipped, and the message names pb_loading's
    // resource.
    missingId: {
      id = ViewIds.asv;
      AuditStatusView asv = ViewBindings.findChildViewById(rootView, id);
      if (asv == null) {
        break missingId;
      }

      id = ViewIds.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_container;
      RelativeLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = ViewIds.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_change_title;
      TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_team_manage;
      TextView tvTeamManage = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamManage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast checks only the root; each child's type was already checked at its own
      // assignment.
      return new ActivityQuadeVikPreviewBinding((RelativeLayout) rootView, asv, btnShare, ivBack,
          ivCover, ivEdit, ivShare, llBtnContainer, pbLoading, rlTitle, tvChangeTitle, tvFinish,
          tvTeamManage, tvTitle);
    }
    // Reached only by a break. The exception carries the resource name instead of a bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
