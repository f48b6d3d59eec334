/*
 * Inflates or binds the simple-preview-template layout and exposes thirteen required child views,
 * from the use button and the back, favourite and share images to the count texts and a view
 * pager. inflate always hands the new root to bind, which resolves ids in a fixed order and builds
 * the holder only when every one resolves. A missing id aborts the lookup at once and is reported
 * by resource name in a NullPointerException. A view with the right id but the wrong class fails
 * with ClassCastException instead.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;

import app.resources.ViewIds;
import app.resources.LayoutRes;

public final class ActivitySimplePreviewTemplateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the RelativeLayout that the cast in bind
   * demands.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AuditStatusView auditStatusView;

  @NonNull
  public final Button useButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout editCountLayout;

  @NonNull
  public final LinearLayout templateLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView picCountText;

  @NonNull
  public final TextView teamManageText;

  @NonNull
  public final TextView textCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private. With three ImageView, three LinearLayout and four TextView parameters, a swapped
   * argument in bind would compile and silently miswire fields, so the call must keep this order.
   */
  private ActivitySimplePreviewTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull AuditStatusView auditStatusView, @NonNull Button useButton,
      @NonNull ImageView backButton, @NonNull ImageView favoriteButton,
      @NonNull ImageView shareButton, @NonNull LinearLayout editCountLayout,
      @NonNull LinearLayout templateLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView picCountText, @NonNull TextView teamManageText,
      @NonNull TextView textCountText, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.auditStatusView = auditStatusView;
    this.useButton = useButton;
    this.backButton = backButton;
    this.favoriteButton = favoriteButton;
    this.shareButton = shareButton;
    this.editCountLayout = editCountLayout;
    this.templateLayout = templateLayout;
    this.titleLayout = titleLayout;
    this.picCountText = picCountText;
    this.teamManageText = teamManageText;
    this.textCountText = textCountText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePreviewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePreviewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The root is attached by addView below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(LayoutRes.activity_simple_preview_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePreviewTemplateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The asv and tv_team_manage ids are also bound by the scene-preview binding. The lookup is
      // confined to this rootView's subtree, so they do not clash.
      id = ViewIds.asv;
      AuditStatusView auditStatusView = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusView == null) {
        break missingId;
      }

      id = ViewIds.btn_use_spt;
      Button useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = ViewIds.iv_back_spt;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.iv_favorite;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = ViewIds.iv_share_spt;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.linear_edit_count;
      LinearLayout editCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCountLayout == null) {
        break missingId;
      }

      id = ViewIds.linear_spt;
      LinearLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      // rl_title is bound as a LinearLayout here; a RelativeLayout carrying this id in this layout
      // would throw ClassCastException at this line.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_pic_count_spt;
      TextView picCountText = ViewBindings.findChildViewById(rootView, id);
      if (picCountText == null) {
        break missingId;
      }

      id = ViewIds.tv_team_manage;
      TextView teamManageText = ViewBindings.findChildViewById(rootView, id);
      if (teamManageText == null) {
        break missingId;
      }

      id = ViewIds.tv_text_count_spt;
      TextView textCountText = ViewBindings.findChildViewById(rootView, id);
      if (textCountText == null) {
        break missingId;
      }

      id = ViewIds.tv_title_spt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.vp_spt;
      // Found last; if it is absent after all twelve others resolved, the exception names vp_spt.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivitySimplePreviewTemplateBinding((RelativeLayout) rootView, auditStatusView,
          useButton, backButton, favoriteButton, shareButton, editCountLayout, templateLayout,
          titleLayout, picCountText, teamManageText, textCountText, titleText, viewPager);
    }
    // Example: a layout that has asv, btn_use_spt and iv_back_spt but lacks iv_favorite leaves id
    // at iv_favorite. The message then ends in :id/iv_favorite, and nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
