/*
 * Binds the activity_video_work_preview layout to typed, final references for its twelve named
 * child views plus the RelativeLayout root. A caller either calls inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or calls bind directly on a tree it
 * already holds. bind looks up each child by its ViewIds entry in a fixed order. It builds the
 * binding only when every lookup succeeds, and otherwise throws, naming the first missing ID. Once
 * built, the object only holds these references and keeps no other state.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ActivityVideoWorkPreviewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null because the constructor is private and bind calls it only after
   * all twelve lookups have returned a view.
   */
  @NonNull
  public final AuditStatusView asv;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout llBtnContainer;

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

  @NonNull
  public final JzVideoView videoView;

  /**
   * Only bind calls this constructor; it stores the references without checking them and relies on
   * bind's null checks.
   */
  private ActivityVideoWorkPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AuditStatusView asv, @NonNull Button btnShare, @NonNull ImageView ivBack,
      @NonNull ImageView ivEdit, @NonNull ImageView ivShare, @NonNull RelativeLayout llBtnContainer,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvChangeTitle, @NonNull TextView tvFinish,
      @NonNull TextView tvTeamManage, @NonNull TextView tvTitle, @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.asv = asv;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.llBtnContainer = llBtnContainer;
    this.rlTitle = rlTitle;
    this.tvChangeTitle = tvChangeTitle;
    this.tvFinish = tvFinish;
    this.tvTeamManage = tvTeamManage;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes get no
    // LayoutParams from a container; the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root to cast; a given parent still supplies LayoutParams for it.
    View root = inflater.inflate(LayoutRes.activity_video_work_preview, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation, so attachToParent true needs a non-null parent
      // or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWorkPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return inside it means all twelve views were found.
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

      id = ViewIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new ActivityVideoWorkPreviewBinding((RelativeLayout) rootView, asv, btnShare, ivBack,
          ivEdit, ivShare, llBtnContainer, rlTitle, tvChangeTitle, tvFinish, tvTeamManage, tvTitle,
          videoView);
    }
    // Example: if iv_edit is absent, the asv, btn_share and iv_back lookups pass, id still holds
    // ViewIds.iv_edit at the break, and the message ends with that view's resource name in the
    // form package:id/iv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
