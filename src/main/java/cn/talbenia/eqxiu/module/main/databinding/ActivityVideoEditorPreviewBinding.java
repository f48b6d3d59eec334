/*
 * Inflates or binds the video-editor-preview layout and exposes fourteen required child views.
 * These include the audit status view, a JzVideoView with its cover image and parent frame, the
 * title bar parts, and the share and download controls. inflate defers to bind, which resolves the
 * ids in a fixed order and builds the holder only when all resolve; otherwise it throws a
 * NullPointerException that names the first missing id. The fields are final and set once, so the
 * holder cannot be pointed at another hierarchy.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import app.resources.ViewIds;
import app.resources.LayoutRes;

public final class ActivityVideoEditorPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AuditStatusView auditStatusView;

  /**
   * Typed TextView, so the btn_share view must be a TextView or a subclass despite the field name.
   */
  @NonNull
  public final TextView shareButton;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final FrameLayout videoParentLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Declared as a plain View, so any view class carrying status_bar_height is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView changeTitleText;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JzVideoView videoView;

  /**
   * Private. Many parameters share a type (five TextView, two FrameLayout, two ImageView, and
   * three RelativeLayout counting the root), so bind must pass them in exactly this order or
   * fields are miswired without a compile error.
   */
  private ActivityVideoEditorPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AuditStatusView auditStatusView, @NonNull TextView shareButton,
      @NonNull FrameLayout downloadLayout, @NonNull FrameLayout videoParentLayout,
      @NonNull ImageView backImage, @NonNull ImageView coverImage,
      @NonNull RelativeLayout buttonContainer, @NonNull RelativeLayout titleLayout,
      @NonNull View statusBarView, @NonNull TextView downloadText, @NonNull TextView changeTitleText,
      @NonNull TextView finishText, @NonNull TextView titleText, @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.auditStatusView = auditStatusView;
    this.shareButton = shareButton;
    this.downloadLayout = downloadLayout;
    this.videoParentLayout = videoParentLayout;
    this.backImage = backImage;
    this.coverImage = coverImage;
    this.buttonContainer = buttonContainer;
    this.titleLayout = titleLayout;
    this.statusBarView = statusBarView;
    this.downloadText = downloadText;
    this.changeTitleText = changeTitleText;
    this.finishText = finishText;
    this.titleText = titleText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent; the caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent supplies only layout params. The single addView
    // below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_video_editor_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditorPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.asv;
      AuditStatusView auditStatusView = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusView == null) {
        break missingId;
      }

      id = ViewIds.btn_share;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.fl_download;
      FrameLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_video_parent;
      FrameLayout videoParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoParentLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.iv_bg_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_container;
      // ll_btn_container is read as a RelativeLayout; a LinearLayout there would fail with
      // ClassCastException on this line, not with the missing-view message.
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.status_bar_height;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = ViewIds.tv_btn_download;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = ViewIds.tv_change_title;
      TextView changeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (changeTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.video_view;
      // Looked up last; the view must be a JzVideoView or a subclass for the assignment to
      // succeed.
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityVideoEditorPreviewBinding((RelativeLayout) rootView, auditStatusView,
          shareButton, downloadLayout, videoParentLayout, backImage, coverImage, buttonContainer,
          titleLayout, statusBarView, downloadText, changeTitleText, finishText, titleText,
          videoView);
    }
    // Example: with everything through iv_bg_cover present but ll_btn_container missing, id holds
    // ll_btn_container and the message ends in :id/ll_btn_container. titleLayout and the later
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
