/*
 * Builds a typed handle to a RelativeLayout-rooted layout by checking that twelve named child
 * views exist, among them a WebView, a Switch, a ProgressBar and several LinearLayouts and
 * TextViews. inflate calls inflateAndAttach, which calls bind, and bind alone calls the private
 * constructor. It does so only once every lookup has returned a view, so every public field is
 * non-null on any instance. If one of the views is missing, bind throws instead of returning an
 * object with a gap.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentH5GenerateVideoDialogBinding implements ViewBinding {
  /**
   * Private, but callers can reach it through getRoot, which returns it as a RelativeLayout with
   * no cast needed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final ImageView ivGenerateVideoBack;

  @NonNull
  public final LinearLayout llBeginGenerateVideo;

  @NonNull
  public final LinearLayout llEveryPageBrowse;

  @NonNull
  public final LinearLayout llGenerateVideoObscuration;

  @NonNull
  public final LinearLayout llVipBtn;

  @NonNull
  public final ProgressBar pbProgressBar;

  @NonNull
  public final Switch sbEveryPageBrowseTimeOpen;

  @NonNull
  public final TextView tvBeginGenerateVideo;

  @NonNull
  public final TextView tvCopyrightDesc;

  @NonNull
  public final TextView tvEveryPageBrowseTime;

  @NonNull
  public final WebView wvPreview;

  /**
   * Fields are assigned in the same order as bind's lookups. Adding a view means a new field,
   * parameter, assignment and lookup, all four kept in step.
   */
  private FragmentH5GenerateVideoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flProgressBar, @NonNull ImageView ivGenerateVideoBack,
      @NonNull LinearLayout llBeginGenerateVideo, @NonNull LinearLayout llEveryPageBrowse,
      @NonNull LinearLayout llGenerateVideoObscuration, @NonNull LinearLayout llVipBtn,
      @NonNull ProgressBar pbProgressBar, @NonNull Switch sbEveryPageBrowseTimeOpen,
      @NonNull TextView tvBeginGenerateVideo, @NonNull TextView tvCopyrightDesc,
      @NonNull TextView tvEveryPageBrowseTime, @NonNull WebView wvPreview) {
    this.rootView = rootView;
    this.flProgressBar = flProgressBar;
    this.ivGenerateVideoBack = ivGenerateVideoBack;
    this.llBeginGenerateVideo = llBeginGenerateVideo;
    this.llEveryPageBrowse = llEveryPageBrowse;
    this.llGenerateVideoObscuration = llGenerateVideoObscuration;
    this.llVipBtn = llVipBtn;
    this.pbProgressBar = pbProgressBar;
    this.sbEveryPageBrowseTimeOpen = sbEveryPageBrowseTimeOpen;
    this.tvBeginGenerateVideo = tvBeginGenerateVideo;
    this.tvCopyrightDesc = tvCopyrightDesc;
    this.tvEveryPageBrowseTime = tvEveryPageBrowseTime;
    this.wvPreview = wvPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentH5GenerateVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, and the root's layout_ attributes are not turned into layout
    // params because there is no parent.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentH5GenerateVideoDialogBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    int layoutId = LayoutRes.fragment_h5_generate_video_dialog;

    // The inflater is told not to attach, so the returned view is this layout's root and never the
    // parent. Because root is given, the root's layout_ attributes still become layout params. The
    // manual addView below then attaches it when asked. If attachToRoot is true, root must not be
    // null.
    View result = inflater.inflate(layoutId, root, false);
    if (attachToRoot) {
      root.addView(result);
    }
    return bind(result);
  }

  @NonNull
  public static FragmentH5GenerateVideoDialogBinding bind(@NonNull View view) {
    // id holds the resource id of the child view that was looked up last
    int id;
    // Each step first sets id and only then searches, so any break leaves id naming the view not
    // found. Lookups run in field order and stop at the first gap.
    missingId: {
      id = ViewIds.fl_progressBar;
      FrameLayout flProgressBar = ViewBindings.findChildViewById(view, id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = ViewIds.iv_generate_video_back;
      ImageView ivGenerateVideoBack = ViewBindings.findChildViewById(view, id);
      if (ivGenerateVideoBack == null) {
        break missingId;
      }

      id = ViewIds.ll_begin_generate_video;
      LinearLayout llBeginGenerateVideo = ViewBindings.findChildViewById(view, id);
      if (llBeginGenerateVideo == null) {
        break missingId;
      }

      id = ViewIds.ll_every_page_browse;
      LinearLayout llEveryPageBrowse = ViewBindings.findChildViewById(view, id);
      if (llEveryPageBrowse == null) {
        break missingId;
      }

      id = ViewIds.ll_generate_video_obscuration;
      LinearLayout llGenerateVideoObscuration = ViewBindings.findChildViewById(view, id);
      if (llGenerateVideoObscuration == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_btn;
      LinearLayout llVipBtn = ViewBindings.findChildViewById(view, id);
      if (llVipBtn == null) {
        break missingId;
      }

      id = ViewIds.pb_progressBar;
      ProgressBar pbProgressBar = ViewBindings.findChildViewById(view, id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = ViewIds.sb_every_page_browse_time_open;
      Switch sbEveryPageBrowseTimeOpen = ViewBindings.findChildViewById(view, id);
      if (sbEveryPageBrowseTimeOpen == null) {
        break missingId;
      }

      id = ViewIds.tv_begin_generate_video;
      TextView tvBeginGenerateVideo = ViewBindings.findChildViewById(view, id);
      if (tvBeginGenerateVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_copyright_desc;
      TextView tvCopyrightDesc = ViewBindings.findChildViewById(view, id);
      if (tvCopyrightDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_every_page_browse_time;
      TextView tvEveryPageBrowseTime = ViewBindings.findChildViewById(view, id);
      if (tvEveryPageBrowseTime == null) {
        break missingId;
      }

      // Worked case: if tv_copyright_desc and wv_preview were both absent, the break happens at
      // tv_copyright_desc with id still set to it, so only that name reaches the message.
      id = ViewIds.wv_preview;
      WebView wvPreview = ViewBindings.findChildViewById(view, id);
      if (wvPreview == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new FragmentH5GenerateVideoDialogBinding((RelativeLayout) view, flProgressBar,
          ivGenerateVideoBack, llBeginGenerateVideo, llEveryPageBrowse,
          llGenerateVideoObscuration, llVipBtn, pbProgressBar, sbEveryPageBrowseTimeOpen,
          tvBeginGenerateVideo, tvCopyrightDesc, tvEveryPageBrowseTime, wvPreview);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message names the
    // exact missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
