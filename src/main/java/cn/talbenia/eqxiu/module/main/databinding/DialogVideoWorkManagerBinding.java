/*
 * Gives typed access to the video work management dialog: a title text plus eight clickable rows
 * for HD download, ads flow, review, donation, copy, delete, edit and settings. inflate creates
 * the view tree and hands it to bind. bind resolves every child in field order, and any single
 * missing id aborts the whole binding with an exception naming that id. The resulting fields are
 * final and non-null, so once construction succeeds, callers can attach listeners to any row
 * without null checks.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class DialogVideoWorkManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hdDownload;

  @NonNull
  public final LinearLayout videoToAdsFlow;

  @NonNull
  public final LinearLayout workReview;

  @NonNull
  public final LinearLayout donationOther;

  @NonNull
  public final TextView manageTitle;

  @NonNull
  public final LinearLayout copyButton;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final LinearLayout settingButton;

  private DialogVideoWorkManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hdDownload, @NonNull LinearLayout videoToAdsFlow,
      @NonNull LinearLayout workReview, @NonNull LinearLayout donationOther,
      @NonNull TextView manageTitle, @NonNull LinearLayout copyButton,
      @NonNull LinearLayout deleteButton, @NonNull LinearLayout editButton,
      @NonNull LinearLayout settingButton) {
    this.rootView = rootView;
    this.hdDownload = hdDownload;
    this.videoToAdsFlow = videoToAdsFlow;
    this.workReview = workReview;
    this.donationOther = donationOther;
    this.manageTitle = manageTitle;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.settingButton = settingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoWorkManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoWorkManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView yourself gives the same tree as
    // attaching during inflation. It also lets the root get layout params from a non-null parent
    // when the caller does not want it attached.
    View root = inflater.inflate(LayoutRes.dialog_video_work_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoWorkManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are absent. Here hdDownload is
      // checked first, so a layout lacking both it and settingButton reports only hdDownload's id.
      id = ViewIds.ll_hd_download;
      LinearLayout hdDownload = ViewBindings.findChildViewById(rootView, id);
      if (hdDownload == null) {
        break missingId;
      }

      id = ViewIds.ll_video_to_the_ads_flow;
      LinearLayout videoToAdsFlow = ViewBindings.findChildViewById(rootView, id);
      if (videoToAdsFlow == null) {
        break missingId;
      }

      id = ViewIds.ll_work_review;
      LinearLayout workReview = ViewBindings.findChildViewById(rootView, id);
      if (workReview == null) {
        break missingId;
      }

      id = ViewIds.scene_video_donation_other;
      LinearLayout donationOther = ViewBindings.findChildViewById(rootView, id);
      if (donationOther == null) {
        break missingId;
      }

      // manageTitle is the only child bound as a TextView. findChildViewById casts to the
      // variable's type, so if this id belonged to a layout row instead, the assignment would
      // throw ClassCastException rather than reaching the null check.
      id = ViewIds.video_manage_title;
      TextView manageTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageTitle == null) {
        break missingId;
      }

      id = ViewIds.video_mgr_copy;
      LinearLayout copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = ViewIds.video_mgr_delete;
      LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.video_mgr_edit;
      LinearLayout editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds.video_mgr_setting;
      LinearLayout settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout because getRoot() promises that type. If the inflated
      // root is another view type, this cast throws ClassCastException after all nine lookups have
      // succeeded.
      return new DialogVideoWorkManagerBinding((LinearLayout) rootView, hdDownload, videoToAdsFlow,
          workReview, donationOther, manageTitle, copyButton, deleteButton, editButton,
          settingButton);
    }
    // Reached only through a break. id then holds the first lookup that returned null, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
