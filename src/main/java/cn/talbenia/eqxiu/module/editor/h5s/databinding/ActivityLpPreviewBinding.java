/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * their own findViewById calls. The static inflate methods build the view tree from
 * LayoutIds.activity_lp_preview and hand it to bind. bind looks up each required child by its
 * ViewIds constant in a fixed order and stops at the first one that is absent. Only when every
 * lookup succeeds does bind call the private constructor, so an instance never holds a null field.
 * A missing child becomes a NullPointerException naming that resource, and getRoot returns the
 * RelativeLayout the tree was bound from.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.audit.AuditingView;

import com.tencent.smtt.sdk.WebView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Each public field is assigned once in the constructor and points into the same view tree as
 * getRoot(). The object keeps no other state and has no method that detaches or releases views.
 */
public final class ActivityLpPreviewBinding implements ViewBinding {
  @NonNull
  public final AuditStatusView asv;

  @NonNull
  public final AuditingView avAudit;

  @NonNull
  public final EditText etWatermarkName;

  @NonNull
  public final FrameLayout flPicWatermark;

  @NonNull
  public final FrameLayout flWatermarkPic;

  @NonNull
  public final ImageView ivDeleteWatermarkPic;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivPreviewPic;

  @NonNull
  public final ImageView ivWatermarkClose;

  @NonNull
  public final ImageView ivWatermarkHide;

  @NonNull
  public final ImageView ivWatermarkPic;

  @NonNull
  public final ImageView ivWatermarkSave;

  @NonNull
  public final LinearLayout llAddWatermarkPic;

  @NonNull
  public final LinearLayout llAllTemplate;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llPreviewWatermark;

  @NonNull
  public final LinearLayout llPublish;

  @NonNull
  public final LinearLayout llSetPageSpecial;

  @NonNull
  public final LinearLayout llStyleContainer;

  @NonNull
  public final LinearLayout llStyleControl;

  @NonNull
  public final LinearLayout llWatermarkAdd;

  @NonNull
  public final LinearLayout llWatermarkControl;

  @NonNull
  public final LinearLayout llWatermarkSet;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final RecyclerView rvWatermark;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllTemplates;

  /**
   * Despite its prefix this field is typed LinearLayout, matching the type bind expects for the
   * tv_change_music view, so code that uses it as a TextView will not compile.
   */
  @NonNull
  public final LinearLayout tvChangeMusic;

  @NonNull
  public final TextView tvChangeStyle;

  @NonNull
  public final TextView tvChangeTitle;

  @NonNull
  public final TextView tvEffectConfirm;

  @NonNull
  public final TextView tvGoAdsPreview;

  @NonNull
  public final TextView tvLpComment;

  @NonNull
  public final TextView tvLpEffects;

  @NonNull
  public final TextView tvPicWatermark;

  @NonNull
  public final TextView tvPreviewName;

  @NonNull
  public final TextView tvPublishHint;

  @NonNull
  public final TextView tvSaveLocal;

  /**
   * This WebView comes from the com.tencent.smtt.sdk package, not android.webkit, so the layout
   * must declare that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final WebView wvContent;

  /**
   * Private and exposed only through getRoot(). bind fills it by casting the view it was given, so
   * it is the same object the caller passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there. Arguments are matched by position, so adding a view means changing this list
   * and the call in bind in the same order.
   */
  private ActivityLpPreviewBinding(@NonNull RelativeLayout rootView, @NonNull AuditStatusView asv,
      @NonNull AuditingView avAudit, @NonNull EditText etWatermarkName,
      @NonNull FrameLayout flPicWatermark, @NonNull FrameLayout flWatermarkPic,
      @NonNull ImageView ivDeleteWatermarkPic, @NonNull ImageView ivHide,
      @NonNull ImageView ivPreviewPic, @NonNull ImageView ivWatermarkClose,
      @NonNull ImageView ivWatermarkHide, @NonNull ImageView ivWatermarkPic,
      @NonNull ImageView ivWatermarkSave, @NonNull LinearLayout llAddWatermarkPic,
      @NonNull LinearLayout llAllTemplate, @NonNull LinearLayout llBtnContainer,
      @NonNull LinearLayout llPreviewWatermark, @NonNull LinearLayout llPublish,
      @NonNull LinearLayout llSetPageSpecial, @NonNull LinearLayout llStyleContainer,
      @NonNull LinearLayout llStyleControl, @NonNull LinearLayout llWatermarkAdd,
      @NonNull LinearLayout llWatermarkControl, @NonNull LinearLayout llWatermarkSet,
      @NonNull RecyclerView rvStyles, @NonNull RecyclerView rvWatermark,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllTemplates,
      @NonNull LinearLayout tvChangeMusic, @NonNull TextView tvChangeStyle,
      @NonNull TextView tvChangeTitle, @NonNull TextView tvEffectConfirm,
      @NonNull TextView tvGoAdsPreview, @NonNull TextView tvLpComment,
      @NonNull TextView tvLpEffects, @NonNull TextView tvPicWatermark,
      @NonNull TextView tvPreviewName, @NonNull TextView tvPublishHint,
      @NonNull TextView tvSaveLocal, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.asv = asv;
    this.avAudit = avAudit;
    this.etWatermarkName = etWatermarkName;
    this.flPicWatermark = flPicWatermark;
    this.flWatermarkPic = flWatermarkPic;
    this.ivDeleteWatermarkPic = ivDeleteWatermarkPic;
    this.ivHide = ivHide;
    this.ivPreviewPic = ivPreviewPic;
    this.ivWatermarkClose = ivWatermarkClose;
    this.ivWatermarkHide = ivWatermarkHide;
    this.ivWatermarkPic = ivWatermarkPic;
    this.ivWatermarkSave = ivWatermarkSave;
    this.llAddWatermarkPic = llAddWatermarkPic;
    this.llAllTemplate = llAllTemplate;
    this.llBtnContainer = llBtnContainer;
    this.llPreviewWatermark = llPreviewWatermark;
    this.llPublish = llPublish;
    this.llSetPageSpecial = llSetPageSpecial;
    this.llStyleContainer = llStyleContainer;
    this.llStyleControl = llStyleControl;
    this.llWatermarkAdd = llWatermarkAdd;
    this.llWatermarkControl = llWatermarkControl;
    this.llWatermarkSet = llWatermarkSet;
    this.rvStyles = rvStyles;
    this.rvWatermark = rvWatermark;
    this.titleBar = titleBar;
    this.tvAllTemplates = tvAllTemplates;
    this.tvChangeMusic = tvChangeMusic;
    this.tvChangeStyle = tvChangeStyle;
    this.tvChangeTitle = tvChangeTitle;
    this.tvEffectConfirm = tvEffectConfirm;
    this.tvGoAdsPreview = tvGoAdsPreview;
    this.tvLpComment = tvLpComment;
    this.tvLpEffects = tvLpEffects;
    this.tvPicWatermark = tvPicWatermark;
    this.tvPreviewName = tvPreviewName;
    this.tvPublishHint = tvPublishHint;
    this.tvSaveLocal = tvSaveLocal;
    this.wvContent = wvContent;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the RelativeLayout without a
   * cast, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLpPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from the root's layout
    // attributes. The false argument stops the inflater from attaching, so the attach below
    // happens only when it is asked for.
    View root = inflater.inflate(LayoutIds.activity_lp_preview, parent, false);
    // A true flag requires a non-null parent, because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown after the
    // tree has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on a tree from any source, not just these inflate methods, as long as its root is a
   * RelativeLayout and all required children exist. A root of any other type fails the cast at the
   * end with ClassCastException.
   */
  @NonNull
  public static ActivityLpPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path
    // below. Finishing the block normally always returns.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names only
      // the first. For example, a tree lacking both asv and wv_content reports asv.
      id = ViewIds.asv;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null when no view carries the ID.
      AuditStatusView asv = ViewBindings.findChildViewById(rootView, id);
      // A null here ends binding at once, and the views after this point are never looked up.
      if (asv == null) {
        break missingId;
      }

      id = ViewIds.av_audit;
      AuditingView avAudit = ViewBindings.findChildViewById(rootView, id);
      if (avAudit == null) {
        break missingId;
      }

      id = ViewIds.et_watermark_name;
      EditText etWatermarkName = ViewBindings.findChildViewById(rootView, id);
      if (etWatermarkName == null) {
        break missingId;
      }

      id = ViewIds.fl_pic_watermark;
      FrameLayout flPicWatermark = ViewBindings.findChildViewById(rootView, id);
      if (flPicWatermark == null) {
        break missingId;
      }

      id = ViewIds.fl_watermark_pic;
      FrameLayout flWatermarkPic = ViewBindings.findChildViewById(rootView, id);
      if (flWatermarkPic == null) {
        break missingId;
      }

      id = ViewIds.iv_delete_watermark_pic;
      ImageView ivDeleteWatermarkPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteWatermarkPic == null) {
        break missingId;
      }

      id = ViewIds.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = ViewIds.iv_preview_pic;
      ImageView ivPreviewPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPic == null) {
        break missingId;
      }

      id = ViewIds.iv_watermark_close;
      ImageView ivWatermarkClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkClose == null) {
        break missingId;
      }

      id = ViewIds.iv_watermark_hide;
      ImageView ivWatermarkHide = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkHide == null) {
        break missingId;
      }

      id = ViewIds.iv_watermark_pic;
      ImageView ivWatermarkPic = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkPic == null) {
        break missingId;
      }

      id = ViewIds.iv_watermark_save;
      ImageView ivWatermarkSave = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkSave == null) {
        break missingId;
      }

      id = ViewIds.ll_add_watermark_pic;
      LinearLayout llAddWatermarkPic = ViewBindings.findChildViewById(rootView, id);
      if (llAddWatermarkPic == null) {
        break missingId;
      }

      id = ViewIds.ll_all_template;
      LinearLayout llAllTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llAllTemplate == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_preview_watermark;
      LinearLayout llPreviewWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewWatermark == null) {
        break missingId;
      }

      id = ViewIds.ll_publish;
      LinearLayout llPublish = ViewBindings.findChildViewById(rootView, id);
      if (llPublish == null) {
        break missingId;
      }

      id = ViewIds.ll_set_page_special;
      LinearLayout llSetPageSpecial = ViewBindings.findChildViewById(rootView, id);
      if (llSetPageSpecial == null) {
        break missingId;
      }

      id = ViewIds.ll_style_container;
      LinearLayout llStyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStyleContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_style_control;
      LinearLayout llStyleControl = ViewBindings.findChildViewById(rootView, id);
      if (llStyleControl == null) {
        break missingId;
      }

      id = ViewIds.ll_watermark_add;
      LinearLayout llWatermarkAdd = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkAdd == null) {
        break missingId;
      }

      id = ViewIds.ll_watermark_control;
      LinearLayout llWatermarkControl = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkControl == null) {
        break missingId;
      }

      id = ViewIds.ll_watermark_set;
      LinearLayout llWatermarkSet = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkSet == null) {
        break missingId;
      }

      id = ViewIds.rv_styles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = ViewIds.rv_watermark;
      RecyclerView rvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (rvWatermark == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_all_templates;
      TextView tvAllTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplates == null) {
        break missingId;
      }

      id = ViewIds.tv_change_music;
      // The generic lookup infers LinearLayout from this declaration. If the view under
      // tv_change_music were some other class, the assignment would throw ClassCastException,
      // which the null check below does not catch.
      LinearLayout tvChangeMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_change_style;
      TextView tvChangeStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_change_title;
      TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_effect_confirm;
      TextView tvEffectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_go_ads_preview;
      TextView tvGoAdsPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAdsPreview == null) {
        break missingId;
      }

      id = ViewIds.tv_lp_comment;
      TextView tvLpComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLpComment == null) {
        break missingId;
      }

      id = ViewIds.tv_lp_effects;
      TextView tvLpEffects = ViewBindings.findChildViewById(rootView, id);
      if (tvLpEffects == null) {
        break missingId;
      }

      id = ViewIds.tv_pic_watermark;
      TextView tvPicWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvPicWatermark == null) {
        break missingId;
      }

      id = ViewIds.tv_preview_name;
      TextView tvPreviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewName == null) {
        break missingId;
      }

      id = ViewIds.tv_publish_hint;
      TextView tvPublishHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishHint == null) {
        break missingId;
      }

      id = ViewIds.tv_save_local;
      TextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = ViewIds.wv_content;
      // The web view is looked up last, so its absence is reported only when every earlier view
      // was found.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, which here matches the lookup order
      // above. The root is cast to RelativeLayout to fit the field.
      return new ActivityLpPreviewBinding((RelativeLayout) rootView, asv, avAudit, etWatermarkName,
          flPicWatermark, flWatermarkPic, ivDeleteWatermarkPic, ivHide, ivPreviewPic,
          ivWatermarkClose, ivWatermarkHide, ivWatermarkPic, ivWatermarkSave, llAddWatermarkPic,
          llAllTemplate, llBtnContainer, llPreviewWatermark, llPublish, llSetPageSpecial,
          llStyleContainer, llStyleControl, llWatermarkAdd, llWatermarkControl, llWatermarkSet,
          rvStyles, rvWatermark, titleBar, tvAllTemplates, tvChangeMusic, tvChangeStyle, tvChangeTitle, tvEffectConfirm, tvGoAdsPreview, tvLpComment, tvLpEffects, tvPicWatermark, tvPreviewName, tvPublishHint, tvSaveLocal, wvContent);
    }
    // Turns the numeric ID back into its full resource name, in package:type/entry form, so the
    // message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
