/*
 * Wraps the inflated vote-option editing screen and holds direct references to its child views, so
 * callers don't search for them by id. Both inflate overloads inflate the layout resource and pass
 * the resulting view to bind. bind looks up each required child in a fixed order, stops at the
 * first absent one, and only then builds the object through the private constructor. The root
 * RelativeLayout is stored twice, as rootView for getRoot and as llContainer. Every field is
 * final, and bind's checks keep each one non-null once an instance exists.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CenterTextView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * 投票选项编辑
 */
public final class ActivityLpVoteOptionEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind passes in as llContainer, so both fields
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddItem;

  @NonNull
  public final ImageView imgNoSampleTip;

  @NonNull
  public final ImageView ivGroupLocation;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivNoListOption;

  @NonNull
  public final ImageView ivRankPageQuestion;

  @NonNull
  public final LinearLayout llBottomParent;

  /**
   * Not found by id: bind fills it with the root view itself, so anything done to this field also
   * changes the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llGroupAddParent;

  @NonNull
  public final LinearLayout llManageGroup;

  @NonNull
  public final LinearLayout llManageGroupParent;

  @NonNull
  public final LinearLayout llVotePageShowGroup;

  @NonNull
  public final NestedScrollView netsroll;

  @NonNull
  public final RelativeLayout noOptionHint;

  @NonNull
  public final RelativeLayout noOptionListHint;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Switch switchRankPageShow;

  @NonNull
  public final Switch switchVotePageShow;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBatchAdd;

  @NonNull
  public final CenterTextView tvCenterOne;

  @NonNull
  public final CenterTextView tvCenterTwo;

  /**
   * Private, so instances come only from bind, which has already rejected every null view. The
   * constructor itself only stores the references.
   */
  private ActivityLpVoteOptionEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAddItem, @NonNull ImageView imgNoSampleTip,
      @NonNull ImageView ivGroupLocation, @NonNull ImageView ivLine, @NonNull ImageView ivNoListOption,
      @NonNull ImageView ivRankPageQuestion, @NonNull LinearLayout llBottomParent,
      @NonNull RelativeLayout llContainer, @NonNull LinearLayout llGroupAddParent,
      @NonNull LinearLayout llManageGroup, @NonNull LinearLayout llManageGroupParent,
      @NonNull LinearLayout llVotePageShowGroup, @NonNull NestedScrollView netsroll,
      @NonNull RelativeLayout noOptionHint, @NonNull RelativeLayout noOptionListHint,
      @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvItems,
      @NonNull Switch switchRankPageShow, @NonNull Switch switchVotePageShow,
      @NonNull TitleBar titleBar, @NonNull TextView tvBatchAdd, @NonNull CenterTextView tvCenterOne,
      @NonNull CenterTextView tvCenterTwo) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.imgNoSampleTip = imgNoSampleTip;
    this.ivGroupLocation = ivGroupLocation;
    this.ivLine = ivLine;
    this.ivNoListOption = ivNoListOption;
    this.ivRankPageQuestion = ivRankPageQuestion;
    this.llBottomParent = llBottomParent;
    this.llContainer = llContainer;
    this.llGroupAddParent = llGroupAddParent;
    this.llManageGroup = llManageGroup;
    this.llManageGroupParent = llManageGroupParent;
    this.llVotePageShowGroup = llVotePageShowGroup;
    this.netsroll = netsroll;
    this.noOptionHint = noOptionHint;
    this.noOptionListHint = noOptionListHint;
    this.rvGroup = rvGroup;
    this.rvItems = rvItems;
    this.switchRankPageShow = switchRankPageShow;
    this.switchVotePageShow = switchVotePageShow;
    this.titleBar = titleBar;
    this.tvBatchAdd = tvBatchAdd;
    this.tvCenterOne = tvCenterOne;
    this.tvCenterTwo = tvCenterTwo;
  }

  /**
   * The top-level view a caller attaches to a window or parent container; it is the same object as
   * llContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no LayoutParams from a parent
   * during inflation.
   */
  @NonNull
  public static ActivityLpVoteOptionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpVoteOptionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams that
    // match the parent's type, while attaching stays under this method's control.
    View root = inflater.inflate(LayoutIds.activity_lp_vote_option_edit, parent, false);
    // With attachToParent true, the parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a child is missing, the exception is thrown
    // while the root is already inside the parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its root is a RelativeLayout and it
   * contains every id looked up below. An absent child throws a NullPointerException naming that
   * id, and a root of another type throws a ClassCastException at the llContainer cast.
   */
  @NonNull
  public static ActivityLpVoteOptionEditBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported below.
    int id;
    // A break leaves this block, skips the constructor and drops to the error path. The order of
    // the lookups decides which id is reported when several are missing; for example, if both
    // rv_group and rv_items are absent, rv_group is named.
    missingId: {
      id = ViewIds.btn_add_item;
      TextView btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = ViewIds.img_no_sample_tip;
      ImageView imgNoSampleTip = ViewBindings.findChildViewById(rootView, id);
      if (imgNoSampleTip == null) {
        break missingId;
      }

      id = ViewIds.iv_group_location;
      ImageView ivGroupLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupLocation == null) {
        break missingId;
      }

      id = ViewIds.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = ViewIds.iv_no_list_option;
      ImageView ivNoListOption = ViewBindings.findChildViewById(rootView, id);
      if (ivNoListOption == null) {
        break missingId;
      }

      id = ViewIds.iv_rank_page_question;
      ImageView ivRankPageQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivRankPageQuestion == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom_parent;
      LinearLayout llBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParent == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up by id. This cast runs after the first seven
      // lookups, so a wrong root type is reported only if those seven children exist.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = ViewIds.ll_group_add_parent;
      LinearLayout llGroupAddParent = ViewBindings.findChildViewById(rootView, id);
      if (llGroupAddParent == null) {
        break missingId;
      }

      id = ViewIds.ll_manage_group;
      LinearLayout llManageGroup = ViewBindings.findChildViewById(rootView, id);
      if (llManageGroup == null) {
        break missingId;
      }

      id = ViewIds.ll_manage_group_parent;
      LinearLayout llManageGroupParent = ViewBindings.findChildViewById(rootView, id);
      if (llManageGroupParent == null) {
        break missingId;
      }

      id = ViewIds.ll_vote_page_show_group;
      LinearLayout llVotePageShowGroup = ViewBindings.findChildViewById(rootView, id);
      if (llVotePageShowGroup == null) {
        break missingId;
      }

      id = ViewIds.netsroll;
      NestedScrollView netsroll = ViewBindings.findChildViewById(rootView, id);
      if (netsroll == null) {
        break missingId;
      }

      id = ViewIds.no_option_hint;
      RelativeLayout noOptionHint = ViewBindings.findChildViewById(rootView, id);
      if (noOptionHint == null) {
        break missingId;
      }

      id = ViewIds.no_option_list_hint;
      RelativeLayout noOptionListHint = ViewBindings.findChildViewById(rootView, id);
      if (noOptionListHint == null) {
        break missingId;
      }

      id = ViewIds.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = ViewIds.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = ViewIds.switch_rank_page_show;
      Switch switchRankPageShow = ViewBindings.findChildViewById(rootView, id);
      if (switchRankPageShow == null) {
        break missingId;
      }

      id = ViewIds.switch_vote_page_show;
      Switch switchVotePageShow = ViewBindings.findChildViewById(rootView, id);
      if (switchVotePageShow == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_batch_add;
      TextView tvBatchAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_center_one;
      CenterTextView tvCenterOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterOne == null) {
        break missingId;
      }

      id = ViewIds.tv_center_two;
      CenterTextView tvCenterTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTwo == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each constructor argument is non-null.
      return new ActivityLpVoteOptionEditBinding((RelativeLayout) rootView, btnAddItem,
          imgNoSampleTip, ivGroupLocation, ivLine, ivNoListOption, ivRankPageQuestion,
          llBottomParent, llContainer, llGroupAddParent, llManageGroup, llManageGroupParent,
          llVotePageShowGroup, netsroll, noOptionHint, noOptionListHint, rvGroup, rvItems,
          switchRankPageShow, switchVotePageShow, titleBar, tvBatchAdd, tvCenterOne, tvCenterTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // id is the one assigned just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on the non-null result of bind and
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
