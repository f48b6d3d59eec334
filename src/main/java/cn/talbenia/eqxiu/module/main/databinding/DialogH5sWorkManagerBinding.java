/*
 * Binds the dialog_h5s_work_manager layout to typed references for twenty child views, nineteen
 * LinearLayouts and one TextView, below a LinearLayout root. inflate builds the tree from the
 * layout resource and hands its root to bind, and bind can also be given a tree that is already
 * inflated. bind searches for the children one by one in a fixed order and builds the binding only
 * when every search returns a view, so all public fields are non-null. The first missing view
 * stops the search and raises a NullPointerException that names that view's resource.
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

public final class DialogH5sWorkManagerBinding implements ViewBinding {
  /**
   * The root as given to bind, after a cast to LinearLayout; getRoot returns it, and it is not one
   * of the twenty searched children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customLoadPage;

  @NonNull
  public final LinearLayout llCooperation;

  @NonNull
  public final LinearLayout llLotteryData;

  @NonNull
  public final LinearLayout llSignUpAudit;

  @NonNull
  public final LinearLayout llSubmitSetting;

  @NonNull
  public final LinearLayout llToTheAdsFlow;

  @NonNull
  public final LinearLayout llTransferToFolder;

  /**
   * Filled from the view whose ID is ViewIds.rl_form_red_paper, so that ID, not the field name, is
   * what to look for in the layout.
   */
  @NonNull
  public final LinearLayout rlFormTorviLin;

  @NonNull
  public final LinearLayout sceneDonationOther;

  @NonNull
  public final LinearLayout sceneFavourComment;

  /**
   * The only TextView field; every other child field is a LinearLayout.
   */
  @NonNull
  public final TextView sceneManageTitle;

  @NonNull
  public final LinearLayout sceneMgrCopy;

  @NonNull
  public final LinearLayout sceneMgrData;

  @NonNull
  public final LinearLayout sceneMgrDelete;

  @NonNull
  public final LinearLayout sceneMgrEdit;

  @NonNull
  public final LinearLayout sceneMgrPublish;

  @NonNull
  public final LinearLayout sceneMgrPv;

  @NonNull
  public final LinearLayout sceneMgrReview;

  @NonNull
  public final LinearLayout sceneMgrSetting;

  @NonNull
  public final LinearLayout sceneVisitLimit;

  /**
   * Private: only bind builds a binding, after checking each of the twenty views against null, so
   * the constructor does no checks of its own.
   */
  private DialogH5sWorkManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customLoadPage, @NonNull LinearLayout llCooperation,
      @NonNull LinearLayout llLotteryData, @NonNull LinearLayout llSignUpAudit,
      @NonNull LinearLayout llSubmitSetting, @NonNull LinearLayout llToTheAdsFlow,
      @NonNull LinearLayout llTransferToFolder, @NonNull LinearLayout rlFormTorviLin,
      @NonNull LinearLayout sceneDonationOther, @NonNull LinearLayout sceneFavourComment,
      @NonNull TextView sceneManageTitle, @NonNull LinearLayout sceneMgrCopy,
      @NonNull LinearLayout sceneMgrData, @NonNull LinearLayout sceneMgrDelete,
      @NonNull LinearLayout sceneMgrEdit, @NonNull LinearLayout sceneMgrPublish,
      @NonNull LinearLayout sceneMgrPv, @NonNull LinearLayout sceneMgrReview,
      @NonNull LinearLayout sceneMgrSetting, @NonNull LinearLayout sceneVisitLimit) {
    this.rootView = rootView;
    this.customLoadPage = customLoadPage;
    this.llCooperation = llCooperation;
    this.llLotteryData = llLotteryData;
    this.llSignUpAudit = llSignUpAudit;
    this.llSubmitSetting = llSubmitSetting;
    this.llToTheAdsFlow = llToTheAdsFlow;
    this.llTransferToFolder = llTransferToFolder;
    this.rlFormTorviLin = rlFormTorviLin;
    this.sceneDonationOther = sceneDonationOther;
    this.sceneFavourComment = sceneFavourComment;
    this.sceneManageTitle = sceneManageTitle;
    this.sceneMgrCopy = sceneMgrCopy;
    this.sceneMgrData = sceneMgrData;
    this.sceneMgrDelete = sceneMgrDelete;
    this.sceneMgrEdit = sceneMgrEdit;
    this.sceneMgrPublish = sceneMgrPublish;
    this.sceneMgrPv = sceneMgrPv;
    this.sceneMgrReview = sceneMgrReview;
    this.sceneMgrSetting = sceneMgrSetting;
    this.sceneVisitLimit = sceneVisitLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5sWorkManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes get no
    // LayoutParams; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5sWorkManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; a parent, if present, only
    // supplies LayoutParams until the optional addView below.
    View root = inflater.inflate(LayoutRes.dialog_h5s_work_manager, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5sWorkManagerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; it is the only state that survives a break, and the
    // error path reads it to name the failure.
    int id;
    // Twenty lookups run in a row, each breaking out on null, so the order only decides which ID
    // is reported when several are missing; for example, if ll_cooperation and scene_mgr_pv are
    // both absent, custom_load_page passes and ll_cooperation, the second lookup, is the one
    // named.
    missingId: {
      id = ViewIds.custom_load_page;
      LinearLayout customLoadPage = ViewBindings.findChildViewById(rootView, id);
      if (customLoadPage == null) {
        break missingId;
      }

      id = ViewIds.ll_cooperation;
      LinearLayout llCooperation = ViewBindings.findChildViewById(rootView, id);
      if (llCooperation == null) {
        break missingId;
      }

      id = ViewIds.ll_lottery_data;
      LinearLayout llLotteryData = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryData == null) {
        break missingId;
      }

      id = ViewIds.ll_sign_up_audit;
      LinearLayout llSignUpAudit = ViewBindings.findChildViewById(rootView, id);
      if (llSignUpAudit == null) {
        break missingId;
      }

      id = ViewIds.ll_submit_setting;
      LinearLayout llSubmitSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_to_the_ads_flow;
      LinearLayout llToTheAdsFlow = ViewBindings.findChildViewById(rootView, id);
      if (llToTheAdsFlow == null) {
        break missingId;
      }

      id = ViewIds.ll_transfer_to_folder;
      LinearLayout llTransferToFolder = ViewBindings.findChildViewById(rootView, id);
      if (llTransferToFolder == null) {
        break missingId;
      }

      id = ViewIds.rl_form_red_paper;
      LinearLayout rlFormTorviLin = ViewBindings.findChildViewById(rootView, id);
      if (rlFormTorviLin == null) {
        break missingId;
      }

      id = ViewIds.scene_donation_other;
      LinearLayout sceneDonationOther = ViewBindings.findChildViewById(rootView, id);
      if (sceneDonationOther == null) {
        break missingId;
      }

      id = ViewIds.scene_favour_comment;
      LinearLayout sceneFavourComment = ViewBindings.findChildViewById(rootView, id);
      if (sceneFavourComment == null) {
        break missingId;
      }

      // The result is cast to TextView on assignment, so if this ID sits on a view of another
      // type, a ClassCastException arises here instead of the missing-view error; the same holds
      // for each LinearLayout lookup.
      id = ViewIds.scene_manage_title;
      TextView sceneManageTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneManageTitle == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_copy;
      LinearLayout sceneMgrCopy = ViewBindings.findChildViewById(rootView, id);
      if (sceneMgrCopy == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_data;
      LinearLayout sceneMgrData = ViewBindings.findChildViewById(rootView, id);
      if (sceneMgrData == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_delete;
      LinearLayout sceneMgrDelete = ViewBindings.findChildViewById(rootView, id);
      if (sceneMgrDelete == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_edit;
      LinearLayout sceneMgrEdit = ViewBindings.findChildViewById(rootView, id);
      if (sceneMgrEdit == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_publish;
      LinearLayout sceneMgrPublish = ViewBindings.findChildViewById(rootView, id);
      if (sceneMgrPublish == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_pv;
      LinearLayout sceneMgrPv = ViewBindings.findChildViewById(rootView, id);
      if (sceneMgrPv == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_review;
      LinearLayout sceneMgrReview = ViewBindings.findChildViewById(rootView, id);
      if (sceneMgrReview == null) {
        break missingId;
      }

      id = ViewIds.scene_mgr_setting;
      LinearLayout sceneMgrSetting = ViewBindings.findChildViewById(rootView, id);
      if (sceneMgrSetting == null) {
        break missingId;
      }

      id = ViewIds.scene_visit_limit;
      LinearLayout sceneVisitLimit = ViewBindings.findChildViewById(rootView, id);
      if (sceneVisitLimit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout; all twenty
      // children have already been found by then.
      return new DialogH5sWorkManagerBinding((LinearLayout) rootView, customLoadPage, llCooperation,
          llLotteryData, llSignUpAudit, llSubmitSetting, llToTheAdsFlow, llTransferToFolder,
          rlFormTorviLin, sceneDonationOther, sceneFavourComment, sceneManageTitle, sceneMgrCopy,
          sceneMgrData, sceneMgrDelete, sceneMgrEdit, sceneMgrPublish, sceneMgrPv, sceneMgrReview,
          sceneMgrSetting, sceneVisitLimit);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, ending in
    // id/scene_mgr_delete when that lookup failed, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
