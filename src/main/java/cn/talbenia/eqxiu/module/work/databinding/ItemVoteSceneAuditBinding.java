/*
 * Builds a typed holder for the item_vote_scene_audit layout. That layout carries thirteen
 * required descendants, mostly TextViews, plus an ImageView, two LinearLayouts, a RelativeLayout
 * and a RecyclerView, under a LinearLayout root. inflate produces the tree and defers to bind.
 * bind resolves each id in the constructor's parameter order and gives up at the first absent one,
 * throwing with that id's resource name. The returned holder's public final fields are the only
 * way callers reach these views. The holder does no view lookup of its own after construction.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemVoteSceneAuditBinding implements ViewBinding {
  /**
   * Exposed through getRoot(), which returns the same LinearLayout that bind cast from the passed
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAuditDes;

  @NonNull
  public final TextView itemPhoneNumber;

  @NonNull
  public final TextView itemTitle;

  /**
   * Typed as a plain ImageView here, so any ImageView or subclass placed under iv_cover satisfies
   * the lookup.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llContactNumber;

  @NonNull
  public final LinearLayout llContentParent;

  /**
   * Declared as a RelativeLayout, so the view under ll_to_be_review_btn_parent must be a
   * RelativeLayout or a subclass, whatever its prefix suggests.
   */
  @NonNull
  public final RelativeLayout llToBeReviewBtnParent;

  @NonNull
  public final RecyclerView rvPictureParent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExamineNoPass;

  @NonNull
  public final TextView tvExaminePass;

  @NonNull
  public final TextView tvPassAndReject;

  @NonNull
  public final TextView tvRejectDesc;

  /**
   * Parameter order matches the lookup order in bind, and both must change together when a view is
   * added or removed.
   */
  private ItemVoteSceneAuditBinding(@NonNull LinearLayout rootView, @NonNull TextView itemAuditDes,
      @NonNull TextView itemPhoneNumber, @NonNull TextView itemTitle, @NonNull ImageView ivCover,
      @NonNull LinearLayout llContactNumber, @NonNull LinearLayout llContentParent,
      @NonNull RelativeLayout llToBeReviewBtnParent, @NonNull RecyclerView rvPictureParent,
      @NonNull TextView tvDelete, @NonNull TextView tvExamineNoPass,
      @NonNull TextView tvExaminePass, @NonNull TextView tvPassAndReject,
      @NonNull TextView tvRejectDesc) {
    this.rootView = rootView;
    this.itemAuditDes = itemAuditDes;
    this.itemPhoneNumber = itemPhoneNumber;
    this.itemTitle = itemTitle;
    this.ivCover = ivCover;
    this.llContactNumber = llContactNumber;
    this.llContentParent = llContentParent;
    this.llToBeReviewBtnParent = llToBeReviewBtnParent;
    this.rvPictureParent = rvPictureParent;
    this.tvDelete = tvDelete;
    this.tvExamineNoPass = tvExamineNoPass;
    this.tvExaminePass = tvExaminePass;
    this.tvPassAndReject = tvPassAndReject;
    this.tvRejectDesc = tvRejectDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root gets no container layout params and is left
   * detached.
   */
  @NonNull
  public static ItemVoteSceneAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteSceneAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so when attachToParent is true the parent must
    // be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.item_vote_scene_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteSceneAuditBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Thirteen lookups run in sequence. If both tv_delete and tv_reject_desc are missing, only
    // tv_delete is reported, because the block exits at the first null.
    missingId: {
      id = ResourceIds.item_audit_des;
      TextView itemAuditDes = ViewBindings.findChildViewById(rootView, id);
      if (itemAuditDes == null) {
        break missingId;
      }

      id = ResourceIds.item_phone_number;
      TextView itemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneNumber == null) {
        break missingId;
      }

      id = ResourceIds.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The same iv_cover id is looked up as whatever type the local declares. A layout holding a
      // view of an unrelated class there fails with ClassCastException.
      id = ResourceIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.ll_contact_number;
      LinearLayout llContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (llContactNumber == null) {
        break missingId;
      }

      id = ResourceIds.ll_content_parent;
      LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_to_be_review_btn_parent;
      RelativeLayout llToBeReviewBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (llToBeReviewBtnParent == null) {
        break missingId;
      }

      // The RecyclerView is only found here; its adapter and layout manager are left for the
      // caller to set.
      id = ResourceIds.rv_picture_parent;
      RecyclerView rvPictureParent = ViewBindings.findChildViewById(rootView, id);
      if (rvPictureParent == null) {
        break missingId;
      }

      id = ResourceIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ResourceIds.tv_examine_no_pass;
      TextView tvExamineNoPass = ViewBindings.findChildViewById(rootView, id);
      if (tvExamineNoPass == null) {
        break missingId;
      }

      id = ResourceIds.tv_examine_pass;
      TextView tvExaminePass = ViewBindings.findChildViewById(rootView, id);
      if (tvExaminePass == null) {
        break missingId;
      }

      id = ResourceIds.tv_pass_and_reject;
      TextView tvPassAndReject = ViewBindings.findChildViewById(rootView, id);
      if (tvPassAndReject == null) {
        break missingId;
      }

      id = ResourceIds.tv_reject_desc;
      TextView tvRejectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectDesc == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so all thirteen @NonNull fields hold
      // real views.
      return new ItemVoteSceneAuditBinding((LinearLayout) rootView, itemAuditDes, itemPhoneNumber,
          itemTitle, ivCover, llContactNumber, llContentParent, llToBeReviewBtnParent,
          rvPictureParent, tvDelete, tvExamineNoPass, tvExaminePass, tvPassAndReject, tvRejectDesc);
    }
    // getResourceName turns the stored id into its full name for the message, and the failure
    // surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
