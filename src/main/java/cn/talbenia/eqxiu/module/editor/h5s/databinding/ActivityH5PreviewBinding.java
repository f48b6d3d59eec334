/*
 * Wraps the view tree of the activity_h5_preview layout, whose root is a LinearLayout, in typed
 * references so callers reach its twelve required child views without doing their own lookups.
 * Either inflate overload builds the tree and hands it to bind. bind finds each child by ID in a
 * fixed order and constructs the binding only when every one is present; otherwise it throws,
 * naming the first absent ID. The fields are final and set once by the private constructor, so a
 * binding always refers to exactly one inflated tree.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.audit.AuditingView;

import com.tencent.smtt.sdk.WebView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityH5PreviewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which hands it out typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuditStatusView auditStatusView;

  @NonNull
  public final AuditingView auditingView;

  @NonNull
  public final LinearLayout editPreviewNext;

  /**
   * Typed as the WebView from com.tencent.smtt.sdk, not android.webkit, so code using this field
   * works with that SDK's API.
   */
  @NonNull
  public final WebView editPreviewWeb;

  @NonNull
  public final RelativeLayout llBtnContainer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound from tv_change_music but typed LinearLayout, unlike the TextView fields around it.
   */
  @NonNull
  public final LinearLayout tvChangeMusic;

  @NonNull
  public final TextView tvChangeTitle;

  @NonNull
  public final TextView tvGoAdsPreview;

  @NonNull
  public final TextView tvPraiseComment;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final View viewAnchor;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityH5PreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AuditStatusView auditStatusView, @NonNull AuditingView auditingView,
      @NonNull LinearLayout editPreviewNext, @NonNull WebView editPreviewWeb,
      @NonNull RelativeLayout llBtnContainer, @NonNull TitleBar titleBar,
      @NonNull LinearLayout tvChangeMusic, @NonNull TextView tvChangeTitle,
      @NonNull TextView tvGoAdsPreview, @NonNull TextView tvPraiseComment,
      @NonNull TextView tvSaveLocal, @NonNull View viewAnchor) {
    this.rootView = rootView;
    this.auditStatusView = auditStatusView;
    this.auditingView = auditingView;
    this.editPreviewNext = editPreviewNext;
    this.editPreviewWeb = editPreviewWeb;
    this.llBtnContainer = llBtnContainer;
    this.titleBar = titleBar;
    this.tvChangeMusic = tvChangeMusic;
    this.tvChangeTitle = tvChangeTitle;
    this.tvGoAdsPreview = tvGoAdsPreview;
    this.tvPraiseComment = tvPraiseComment;
    this.tvSaveLocal = tvSaveLocal;
    this.viewAnchor = viewAnchor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to generate LayoutParams from, so the root's own layout
    // attributes are not turned into LayoutParams here, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent then only supplies
    // LayoutParams, and the returned View is the layout root itself rather than the parent, which
    // is the view bind must search; attachment is done separately below.
    View root = inflater.inflate(LayoutIds.activity_h5_preview, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5PreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups are sorted by ID name, so when several views are absent only the first is
    // reported; with both asv and av_audit missing, the message names asv.
    missingId: {
      id = ViewIds.asv;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID; a view found with that ID but of another type fails this assignment with
      // ClassCastException instead.
      AuditStatusView auditStatusView = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusView == null) {
        break missingId;
      }

      id = ViewIds.av_audit;
      AuditingView auditingView = ViewBindings.findChildViewById(rootView, id);
      if (auditingView == null) {
        break missingId;
      }

      id = ViewIds.edit_preview_next;
      LinearLayout editPreviewNext = ViewBindings.findChildViewById(rootView, id);
      if (editPreviewNext == null) {
        break missingId;
      }

      id = ViewIds.edit_preview_web;
      WebView editPreviewWeb = ViewBindings.findChildViewById(rootView, id);
      if (editPreviewWeb == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_container;
      RelativeLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = ViewIds.tb_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_change_music;
      LinearLayout tvChangeMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_change_title;
      TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_go_ads_preview;
      TextView tvGoAdsPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAdsPreview == null) {
        break missingId;
      }

      id = ViewIds.tv_praise_comment;
      TextView tvPraiseComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseComment == null) {
        break missingId;
      }

      id = ViewIds.tv_save_local;
      TextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = ViewIds.view_anchor;
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast needs rootView to be a
      // LinearLayout, so binding a tree with another root type throws ClassCastException.
      return new ActivityH5PreviewBinding((LinearLayout) rootView, auditStatusView, auditingView,
          editPreviewNext, editPreviewWeb, llBtnContainer, titleBar, tvChangeMusic, tvChangeTitle,
          tvGoAdsPreview, tvPraiseComment, tvSaveLocal, viewAnchor);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName turns it into
    // the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
