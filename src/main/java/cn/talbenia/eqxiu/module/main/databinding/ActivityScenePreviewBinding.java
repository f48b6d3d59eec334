/*
 * Inflates or binds the scene-preview layout and exposes eight required child views as final
 * fields. These include an AuditStatusView, a WebView from com.tencent.smtt.sdk, and the back,
 * edit and share images. inflate delegates to bind, which resolves the ids one after another and
 * constructs the holder only when all eight resolve. The first absent id stops the lookup and
 * becomes the text of a NullPointerException, so later views are never searched.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;

import com.tencent.smtt.sdk.WebView;

import app.resources.ViewIds;
import app.resources.LayoutRes;

public final class ActivityScenePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AuditStatusView auditStatusView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final RelativeLayout templatePreviewLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView teamManageText;

  /**
   * Three ImageView parameters share a type, so swapping backButton, editButton or shareButton in
   * the call from bind would compile and miswire them.
   */
  private ActivityScenePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AuditStatusView auditStatusView, @NonNull ImageView backButton,
      @NonNull ImageView editButton, @NonNull TextView nameText, @NonNull ImageView shareButton,
      @NonNull RelativeLayout templatePreviewLayout, @NonNull WebView webView,
      @NonNull TextView teamManageText) {
    this.rootView = rootView;
    this.auditStatusView = auditStatusView;
    this.backButton = backButton;
    this.editButton = editButton;
    this.nameText = nameText;
    this.shareButton = shareButton;
    this.templatePreviewLayout = templatePreviewLayout;
    this.webView = webView;
    this.teamManageText = teamManageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScenePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScenePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true the root is added
    // below, so a non-null parent is needed then.
    View root = inflater.inflate(LayoutRes.activity_scene_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScenePreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.asv;
      AuditStatusView auditStatusView = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusView == null) {
        break missingId;
      }

      id = ViewIds.scene_preview_back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.scene_preview_edit_iv;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds.scene_preview_name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.scene_preview_share_iv;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.scene_preview_tp_wv;
      // The scene_preview_tp_wv id must be on a RelativeLayout; any other view class there throws
      // ClassCastException at this assignment.
      RelativeLayout templatePreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (templatePreviewLayout == null) {
        break missingId;
      }

      id = ViewIds.scene_preview_web_view;
      // The view with this id must be an instance of the com.tencent.smtt.sdk WebView class for
      // the assignment to succeed.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.tv_team_manage;
      TextView teamManageText = ViewBindings.findChildViewById(rootView, id);
      if (teamManageText == null) {
        break missingId;
      }

      return new ActivityScenePreviewBinding((RelativeLayout) rootView, auditStatusView, backButton,
          editButton, nameText, shareButton, templatePreviewLayout, webView, teamManageText);
    }
    // Example: if every view up to scene_preview_web_view is found but tv_team_manage is not, id
    // holds tv_team_manage and the message ends in :id/tv_team_manage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
