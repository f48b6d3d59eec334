/*
 * Binds the dialog_ld_work_manager layout to typed references for nine child views, eight
 * LinearLayouts and one TextView, under a LinearLayout root. inflate builds the tree from that
 * layout resource and passes its root to bind. bind finds each child by ID in a fixed order and
 * builds the binding only when all nine are present. A missing child stops the process with a
 * NullPointerException naming its resource, so a built binding never holds null fields.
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

public final class DialogQuadeVikManagerBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCooperation;

  @NonNull
  public final LinearLayout llTransferToFolder;

  @NonNull
  public final LinearLayout llWorkReview;

  @NonNull
  public final LinearLayout sceneVideoDonationOther;

  /**
   * The one TextView field; all the others are LinearLayouts, and each lookup's result is cast to
   * its declared type on assignment, so a type mismatch in the layout throws ClassCastException.
   */
  @NonNull
  public final TextView videoManageTitle;

  @NonNull
  public final LinearLayout videoMgrCopy;

  @NonNull
  public final LinearLayout videoMgrDelete;

  @NonNull
  public final LinearLayout videoMgrEdit;

  @NonNull
  public final LinearLayout videoMgrSetting;

  /**
   * Reached only from bind, once all nine lookups have returned views; it performs no checks of
   * its own.
   */
  private DialogQuadeVikManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCooperation, @NonNull LinearLayout llTransferToFolder,
      @NonNull LinearLayout llWorkReview, @NonNull LinearLayout sceneVideoDonationOther,
      @NonNull TextView videoManageTitle, @NonNull LinearLayout videoMgrCopy,
      @NonNull LinearLayout videoMgrDelete, @NonNull LinearLayout videoMgrEdit,
      @NonNull LinearLayout videoMgrSetting) {
    this.rootView = rootView;
    this.llCooperation = llCooperation;
    this.llTransferToFolder = llTransferToFolder;
    this.llWorkReview = llWorkReview;
    this.sceneVideoDonationOther = sceneVideoDonationOther;
    this.videoManageTitle = videoManageTitle;
    this.videoMgrCopy = videoMgrCopy;
    this.videoMgrDelete = videoMgrDelete;
    this.videoMgrEdit = videoMgrEdit;
    this.videoMgrSetting = videoMgrSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuadeVikManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached, and its layout_ attributes get no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuadeVikManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates dialog_ld_work_manager; attachToRoot false makes the call return that layout's
    // root, not parent, which is what bind needs.
    View root = inflater.inflate(LayoutRes.dialog_ld_work_manager, parent, false);
    if (attachToParent) {
      // Attached by hand, so attachToParent true cannot be combined with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuadeVikManagerBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; only the error path after a break reads it.
    int id;
    // Example: a layout without video_mgr_copy passes the first five lookups, breaks at the sixth
    // with id equal to ViewIds.video_mgr_copy, and the message names that entry.
    missingId: {
      id = ViewIds.ll_cooperation;
      LinearLayout llCooperation = ViewBindings.findChildViewById(rootView, id);
      if (llCooperation == null) {
        break missingId;
      }

      id = ViewIds.ll_transfer_to_folder;
      LinearLayout llTransferToFolder = ViewBindings.findChildViewById(rootView, id);
      if (llTransferToFolder == null) {
        break missingId;
      }

      id = ViewIds.ll_work_review;
      LinearLayout llWorkReview = ViewBindings.findChildViewById(rootView, id);
      if (llWorkReview == null) {
        break missingId;
      }

      id = ViewIds.scene_video_donation_other;
      LinearLayout sceneVideoDonationOther = ViewBindings.findChildViewById(rootView, id);
      if (sceneVideoDonationOther == null) {
        break missingId;
      }

      id = ViewIds.video_manage_title;
      TextView videoManageTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoManageTitle == null) {
        break missingId;
      }

      id = ViewIds.video_mgr_copy;
      LinearLayout videoMgrCopy = ViewBindings.findChildViewById(rootView, id);
      if (videoMgrCopy == null) {
        break missingId;
      }

      id = ViewIds.video_mgr_delete;
      LinearLayout videoMgrDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoMgrDelete == null) {
        break missingId;
      }

      id = ViewIds.video_mgr_edit;
      LinearLayout videoMgrEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoMgrEdit == null) {
        break missingId;
      }

      id = ViewIds.video_mgr_setting;
      LinearLayout videoMgrSetting = ViewBindings.findChildViewById(rootView, id);
      if (videoMgrSetting == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; all nine children have
      // already been found by then.
      return new DialogQuadeVikManagerBinding((LinearLayout) rootView, llCooperation,
          llTransferToFolder, llWorkReview, sceneVideoDonationOther, videoManageTitle, videoMgrCopy,
          videoMgrDelete, videoMgrEdit, videoMgrSetting);
    }
    // The name comes from the same view's Resources, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
