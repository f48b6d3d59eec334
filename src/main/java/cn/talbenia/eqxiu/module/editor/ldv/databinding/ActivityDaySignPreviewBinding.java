/*
 * Gives typed access to the views of the day-sign preview layout, so callers use fields instead of
 * repeated id lookups. Both inflate overloads build the tree from
 * LayoutIds.activity_day_sign_preview and pass its root to bind. bind looks up ten required views
 * by ResourceIds and constructs the binding only once every lookup has succeeded. If any lookup
 * returns null, bind stops at that view and throws a NullPointerException naming its resource id,
 * so a returned binding never holds a null field.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityDaySignPreviewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout because
   * bind casts the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentChild;

  @NonNull
  public final FrameLayout flParentContent;

  @NonNull
  public final ImageView ivMyDaySignBack;

  @NonNull
  public final LinearLayout llChangeSample;

  @NonNull
  public final LinearLayout llEditSample;

  @NonNull
  public final LdPageBgWidget lpBgPage;

  @NonNull
  public final LdPageWidget lpwPage;

  @NonNull
  public final TextView tvDaySignShare;

  @NonNull
  public final TextView tvUpdateDaySign;

  @NonNull
  public final View viewBgColor;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded; it only
   * stores the references it is given.
   */
  private ActivityDaySignPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentChild, @NonNull FrameLayout flParentContent,
      @NonNull ImageView ivMyDaySignBack, @NonNull LinearLayout llChangeSample,
      @NonNull LinearLayout llEditSample, @NonNull LdPageBgWidget lpBgPage,
      @NonNull LdPageWidget lpwPage, @NonNull TextView tvDaySignShare,
      @NonNull TextView tvUpdateDaySign, @NonNull View viewBgColor) {
    this.rootView = rootView;
    this.flContentChild = flContentChild;
    this.flParentContent = flParentContent;
    this.ivMyDaySignBack = ivMyDaySignBack;
    this.llChangeSample = llChangeSample;
    this.llEditSample = llEditSample;
    this.lpBgPage = lpBgPage;
    this.lpwPage = lpwPage;
    this.tvDaySignShare = tvDaySignShare;
    this.tvUpdateDaySign = tvUpdateDaySign;
    this.viewBgColor = viewBgColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDaySignPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaySignPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build layout params for
    // that parent without adding the view. The addView below does the attaching, so when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(LayoutIds.activity_day_sign_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaySignPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw while id still holds the id that was not found. For example, if ll_change_sample is
    // absent, the first three lookups pass and the message names ll_change_sample.
    missingId: {
      id = ResourceIds.fl_content_child;
      FrameLayout flContentChild = ViewBindings.findChildViewById(rootView, id);
      if (flContentChild == null) {
        break missingId;
      }

      id = ResourceIds.fl_parent_content;
      FrameLayout flParentContent = ViewBindings.findChildViewById(rootView, id);
      if (flParentContent == null) {
        break missingId;
      }

      id = ResourceIds.iv_my_day_sign_back;
      ImageView ivMyDaySignBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDaySignBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_sample;
      LinearLayout llChangeSample = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSample == null) {
        break missingId;
      }

      id = ResourceIds.ll_edit_sample;
      LinearLayout llEditSample = ViewBindings.findChildViewById(rootView, id);
      if (llEditSample == null) {
        break missingId;
      }

      id = ResourceIds.lp_bg_page;
      LdPageBgWidget lpBgPage = ViewBindings.findChildViewById(rootView, id);
      if (lpBgPage == null) {
        break missingId;
      }

      id = ResourceIds.lpw_page;
      LdPageWidget lpwPage = ViewBindings.findChildViewById(rootView, id);
      if (lpwPage == null) {
        break missingId;
      }

      id = ResourceIds.tv_day_sign_share;
      TextView tvDaySignShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySignShare == null) {
        break missingId;
      }

      id = ResourceIds.tv_update_day_sign;
      TextView tvUpdateDaySign = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDaySign == null) {
        break missingId;
      }

      id = ResourceIds.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast requires the bound root itself to be
      // a LinearLayout; any other type throws ClassCastException here.
      return new ActivityDaySignPreviewBinding((LinearLayout) rootView, flContentChild,
          flParentContent, ivMyDaySignBack, llChangeSample, llEditSample, lpBgPage, lpwPage,
          tvDaySignShare, tvUpdateDaySign, viewBgColor);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
