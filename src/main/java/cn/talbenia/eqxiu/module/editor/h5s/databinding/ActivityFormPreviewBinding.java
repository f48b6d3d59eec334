/*
 * Holds typed references to the views of one inflated layout with a LinearLayout root: two audit
 * views, two icons, a container, six text rows and a WebView from the com.tencent.smtt.sdk
 * package. inflate inflates the layout and passes the root to bind; bind can also be used on an
 * already inflated view. bind looks up twelve child ids in order and returns an instance only when
 * every one is found; otherwise it throws naming the first missing id. Unlike a root also stored
 * in a public field, the root here is reachable only through getRoot.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.audit.AuditingView;

import com.tencent.smtt.sdk.WebView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityFormPreviewBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Cast from the view passed to bind; this is the only reference the instance keeps to the root.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final AuditStatusView auditStatusView;

  @androidx.annotation.NonNull
  public final AuditingView auditingView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView backIcon;

  @androidx.annotation.NonNull
  public final android.widget.ImageView watermarkNewLabelIcon;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout publishLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView changeMusicText;

  @androidx.annotation.NonNull
  public final android.widget.TextView changeStyleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView changeTitleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView goAdsPreviewText;

  @androidx.annotation.NonNull
  public final android.widget.TextView rightText;

  @androidx.annotation.NonNull
  public final android.widget.TextView submitSettingText;

  /**
   * Typed as com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so the view at wv_content
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final WebView contentWebView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityFormPreviewBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootLayout,
      @androidx.annotation.NonNull AuditStatusView auditStatusView,
      @androidx.annotation.NonNull AuditingView auditingView,
      @androidx.annotation.NonNull android.widget.ImageView backIcon,
      @androidx.annotation.NonNull android.widget.ImageView watermarkNewLabelIcon,
      @androidx.annotation.NonNull android.widget.LinearLayout publishLayout,
      @androidx.annotation.NonNull android.widget.TextView changeMusicText,
      @androidx.annotation.NonNull android.widget.TextView changeStyleText,
      @androidx.annotation.NonNull android.widget.TextView changeTitleText,
      @androidx.annotation.NonNull android.widget.TextView goAdsPreviewText,
      @androidx.annotation.NonNull android.widget.TextView rightText,
      @androidx.annotation.NonNull android.widget.TextView submitSettingText,
      @androidx.annotation.NonNull WebView contentWebView) {
    this.rootLayout = rootLayout;
    this.auditStatusView = auditStatusView;
    this.auditingView = auditingView;
    this.backIcon = backIcon;
    this.watermarkNewLabelIcon = watermarkNewLabelIcon;
    this.publishLayout = publishLayout;
    this.changeMusicText = changeMusicText;
    this.changeStyleText = changeStyleText;
    this.changeTitleText = changeTitleText;
    this.goAdsPreviewText = goAdsPreviewText;
    this.rightText = rightText;
    this.submitSettingText = submitSettingText;
    this.contentWebView = contentWebView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent and without attaching, leaving placement to the caller.
   */
  @androidx.annotation.NonNull
  public static ActivityFormPreviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityFormPreviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // With attach forced to false the inflater returns the layout root and only uses parent for
    // layout params; the addView below does the attaching.
    View root = inflater.inflate(LayoutIds.activity_form_preview, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout holding all twelve ids below; when several are absent,
   * the first in this order is the one reported, e.g. asv before wv_content.
   */
  @androidx.annotation.NonNull
  public static ActivityFormPreviewBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup so a break leaves it holding the missing one; the code after
    // this block runs only on a break.
    missingId: {
      id = ViewIds.asv;
      AuditStatusView auditStatusView = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusView == null) {
        break missingId;
      }

      id = ViewIds.av_audit;
      AuditingView auditingView = ViewBindings.findChildViewById(rootView, id);
      if (auditingView == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      android.widget.ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_pic_watermark_new_labal;
      android.widget.ImageView watermarkNewLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (watermarkNewLabelIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_publish;
      android.widget.LinearLayout publishLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_change_music;
      android.widget.TextView changeMusicText = ViewBindings.findChildViewById(rootView, id);
      if (changeMusicText == null) {
        break missingId;
      }

      id = ViewIds.tv_change_style;
      android.widget.TextView changeStyleText = ViewBindings.findChildViewById(rootView, id);
      if (changeStyleText == null) {
        break missingId;
      }

      id = ViewIds.tv_change_title;
      android.widget.TextView changeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (changeTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_go_ads_preview;
      android.widget.TextView goAdsPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (goAdsPreviewText == null) {
        break missingId;
      }

      id = ViewIds.tv_right;
      android.widget.TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_setting;
      android.widget.TextView submitSettingText = ViewBindings.findChildViewById(rootView, id);
      if (submitSettingText == null) {
        break missingId;
      }

      id = ViewIds.wv_content;
      // Assigning to this typed local is where a view of another WebView class would fail with
      // ClassCastException rather than the missing-id error.
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed, so any missing child is
      // reported before a root of the wrong type.
      return new ActivityFormPreviewBinding((android.widget.LinearLayout) rootView, auditStatusView,
          auditingView, backIcon, watermarkNewLabelIcon, publishLayout, changeMusicText,
          changeStyleText, changeTitleText, goAdsPreviewText, rightText, submitSettingText,
          contentWebView);
    }
    // getResourceName gives the id's package:type/entry name for the message; throwing means bind
    // never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
