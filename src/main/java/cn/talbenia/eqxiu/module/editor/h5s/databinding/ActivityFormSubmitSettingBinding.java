/*
 * Holds typed references to the views of the layout LayoutIds.activity_form_submit_setting, among
 * them EditTexts, Switches, a LoadingView and a TitleBar. The inflate overloads build the view
 * tree and pass it to bind. bind finds each of 34 required children beneath the root by its
 * ViewIds constant, one at a time in a fixed order, and constructs the binding only once all of
 * them are present. The root itself is not looked up: it is cast to LinearLayout and kept
 * privately for getRoot. The first missing child stops binding with a NullPointerException that
 * names its resource.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Every field is final and set once by the private constructor, and an instance can only be
 * obtained from bind, directly or through either inflate overload.
 */
public final class ActivityFormSubmitSettingBinding implements ViewBinding {
  /**
   * Not a lookup result. bind casts the view it was given to LinearLayout, so a root of any other
   * class fails with a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLimitTime;

  @NonNull
  public final EditText etTotalLimit;

  @NonNull
  public final ImageView ivExtraVoteQuestion;

  @NonNull
  public final ImageView ivTimeLimitHint;

  @NonNull
  public final ImageView ivTotalLimitHint;

  @NonNull
  public final ImageView ivVoteInvite;

  @NonNull
  public final LinearLayout llForSendInvite;

  @NonNull
  public final LinearLayout llFormSettingDetail;

  @NonNull
  public final LinearLayout llLimitTimeParent;

  @NonNull
  public final LinearLayout llSendTimeParent;

  @NonNull
  public final LinearLayout llShareCanVoteCount;

  @NonNull
  public final LinearLayout llStartEndTime;

  @NonNull
  public final LinearLayout llSubmitFixParent;

  @NonNull
  public final LinearLayout llSubmitModificationParent;

  @NonNull
  public final LinearLayout llTimeLimitContainer;

  /**
   * LoadingView and TitleBar come from the project's base widget package. Lookup results are cast
   * to these types, so the layout must declare views of these classes, or subclasses of them,
   * under those ids.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * The six switch fields are typed as android.widget.Switch. The views under their ids must be
   * that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final Switch switchAutoFill;

  @NonNull
  public final Switch switchDataReminder;

  @NonNull
  public final Switch switchFormMessageSet;

  @NonNull
  public final Switch switchFormSubmitModification;

  @NonNull
  public final Switch switchInvitationVote;

  @NonNull
  public final Switch switchWxOnly;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCntLimit;

  @NonNull
  public final TextView tvDeviceLimit;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvExtraVote;

  @NonNull
  public final TextView tvInviteTime;

  @NonNull
  public final TextView tvRedEnvelopesStatus;

  @NonNull
  public final TextView tvShareCanVoteDes;

  @NonNull
  public final TextView tvStartEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeLimitType;

  /**
   * Typed as plain View, so a view of any class under this id binds, and only View methods are
   * reachable through this field.
   */
  @NonNull
  public final View viewShareCanVoteLine;

  /**
   * The parameter order must match the call in bind. With ten TextView and nine LinearLayout
   * parameters side by side, a swapped argument would still compile but attach the wrong view to a
   * field.
   */
  private ActivityFormSubmitSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLimitTime, @NonNull EditText etTotalLimit,
      @NonNull ImageView ivExtraVoteQuestion, @NonNull ImageView ivTimeLimitHint,
      @NonNull ImageView ivTotalLimitHint, @NonNull ImageView ivVoteInvite,
      @NonNull LinearLayout llForSendInvite, @NonNull LinearLayout llFormSettingDetail,
      @NonNull LinearLayout llLimitTimeParent, @NonNull LinearLayout llSendTimeParent,
      @NonNull LinearLayout llShareCanVoteCount, @NonNull LinearLayout llStartEndTime,
      @NonNull LinearLayout llSubmitFixParent, @NonNull LinearLayout llSubmitModificationParent,
      @NonNull LinearLayout llTimeLimitContainer, @NonNull LoadingView loadingView,
      @NonNull Switch switchAutoFill, @NonNull Switch switchDataReminder,
      @NonNull Switch switchFormMessageSet,
      @NonNull Switch switchFormSubmitModification,
      @NonNull Switch switchInvitationVote, @NonNull Switch switchWxOnly,
      @NonNull TitleBar titleBar, @NonNull TextView tvCntLimit, @NonNull TextView tvDeviceLimit,
      @NonNull TextView tvEndTime, @NonNull TextView tvExtraVote, @NonNull TextView tvInviteTime,
      @NonNull TextView tvRedEnvelopesStatus, @NonNull TextView tvShareCanVoteDes,
      @NonNull TextView tvStartEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTimeLimitType, @NonNull View viewShareCanVoteLine) {
    // No checks here, because bind has already rejected every null.
    this.rootView = rootView;
    this.etLimitTime = etLimitTime;
    this.etTotalLimit = etTotalLimit;
    this.ivExtraVoteQuestion = ivExtraVoteQuestion;
    this.ivTimeLimitHint = ivTimeLimitHint;
    this.ivTotalLimitHint = ivTotalLimitHint;
    this.ivVoteInvite = ivVoteInvite;
    this.llForSendInvite = llForSendInvite;
    this.llFormSettingDetail = llFormSettingDetail;
    this.llLimitTimeParent = llLimitTimeParent;
    this.llSendTimeParent = llSendTimeParent;
    this.llShareCanVoteCount = llShareCanVoteCount;
    this.llStartEndTime = llStartEndTime;
    this.llSubmitFixParent = llSubmitFixParent;
    this.llSubmitModificationParent = llSubmitModificationParent;
    this.llTimeLimitContainer = llTimeLimitContainer;
    this.loadingView = loadingView;
    this.switchAutoFill = switchAutoFill;
    this.switchDataReminder = switchDataReminder;
    this.switchFormMessageSet = switchFormMessageSet;
    this.switchFormSubmitModification = switchFormSubmitModification;
    this.switchInvitationVote = switchInvitationVote;
    this.switchWxOnly = switchWxOnly;
    this.titleBar = titleBar;
    this.tvCntLimit = tvCntLimit;
    this.tvDeviceLimit = tvDeviceLimit;
    this.tvEndTime = tvEndTime;
    this.tvExtraVote = tvExtraVote;
    this.tvInviteTime = tvInviteTime;
    this.tvRedEnvelopesStatus = tvRedEnvelopesStatus;
    this.tvShareCanVoteDes = tvShareCanVoteDes;
    this.tvStartEndTime = tvStartEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTimeLimitType = tvTimeLimitType;
    this.viewShareCanVoteLine = viewShareCanVoteLine;
  }

  /**
   * Returns the root LinearLayout that bind was given, after its cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityFormSubmitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormSubmitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params suited to it. attachToRoot is
    // fixed at false, so root is the layout's own top view, and attaching is done separately
    // below.
    View root = inflater.inflate(LayoutIds.activity_form_submit_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Maps an existing tree to a binding. rootView must be a LinearLayout, and each of the 34
   * required ids must resolve beneath it.
   */
  @NonNull
  public static ActivityFormSubmitSettingBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that when a lookup fails it still holds the id of the
    // missing view.
    int id;
    // A break skips the return and lands on the throw after this block, so later lookups never
    // run. Example: if switch_auto_fill is absent, the sixteen lookups before it succeed, id holds
    // ViewIds.switch_auto_fill, and the message names that resource.
    missingId: {
      id = ViewIds.et_limit_time;
      // findChildViewById searches beneath rootView and returns null when no view has the id. Its
      // generic result is cast to EditText here, so a view of another class under this id throws a
      // ClassCastException rather than reaching the null check.
      EditText etLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (etLimitTime == null) {
        break missingId;
      }

      id = ViewIds.et_total_limit;
      EditText etTotalLimit = ViewBindings.findChildViewById(rootView, id);
      if (etTotalLimit == null) {
        break missingId;
      }

      id = ViewIds.iv_extra_vote_question;
      ImageView ivExtraVoteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraVoteQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_time_limit_hint;
      ImageView ivTimeLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLimitHint == null) {
        break missingId;
      }

      id = ViewIds.iv_total_limit_hint;
      ImageView ivTotalLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalLimitHint == null) {
        break missingId;
      }

      id = ViewIds.iv_vote_invite;
      ImageView ivVoteInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteInvite == null) {
        break missingId;
      }

      id = ViewIds.ll_for_send_invite;
      LinearLayout llForSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (llForSendInvite == null) {
        break missingId;
      }

      id = ViewIds.ll_form_setting_detail;
      LinearLayout llFormSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (llFormSettingDetail == null) {
        break missingId;
      }

      id = ViewIds.ll_limit_time_parent;
      LinearLayout llLimitTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llLimitTimeParent == null) {
        break missingId;
      }

      id = ViewIds.ll_send_time_parent;
      LinearLayout llSendTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llSendTimeParent == null) {
        break missingId;
      }

      id = ViewIds.ll_share_can_vote_count;
      LinearLayout llShareCanVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (llShareCanVoteCount == null) {
        break missingId;
      }

      id = ViewIds.ll_start_end_time;
      LinearLayout llStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartEndTime == null) {
        break missingId;
      }

      id = ViewIds.ll_submit_fix_parent;
      LinearLayout llSubmitFixParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitFixParent == null) {
        break missingId;
      }

      id = ViewIds.ll_submit_modification_parent;
      LinearLayout llSubmitModificationParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitModificationParent == null) {
        break missingId;
      }

      id = ViewIds.ll_time_limit_container;
      LinearLayout llTimeLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLimitContainer == null) {
        break missingId;
      }

      // One of the two lookups, along with titleBar, that use the base widget classes rather than
      // android.widget types.
      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.switch_auto_fill;
      Switch switchAutoFill = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoFill == null) {
        break missingId;
      }

      id = ViewIds.switch_data_reminder;
      Switch switchDataReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchDataReminder == null) {
        break missingId;
      }

      id = ViewIds.switch_form_message_set;
      Switch switchFormMessageSet = ViewBindings.findChildViewById(rootView, id);
      if (switchFormMessageSet == null) {
        break missingId;
      }

      id = ViewIds.switch_form_submit_modification;
      Switch switchFormSubmitModification = ViewBindings.findChildViewById(rootView, id);
      if (switchFormSubmitModification == null) {
        break missingId;
      }

      id = ViewIds.switch_invitation_vote;
      Switch switchInvitationVote = ViewBindings.findChildViewById(rootView, id);
      if (switchInvitationVote == null) {
        break missingId;
      }

      id = ViewIds.switch_wx_only;
      Switch switchWxOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchWxOnly == null) {
        break missingId;
      }

      // This layout's TitleBar is found under ViewIds.title_bar, while the sponsor editor binding
      // uses ViewIds.titleBar. Each binding depends on the id declared in its own layout.
      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_cnt_limit;
      TextView tvCntLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCntLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_device_limit;
      TextView tvDeviceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_extra_vote;
      TextView tvExtraVote = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraVote == null) {
        break missingId;
      }

      id = ViewIds.tv_invite_time;
      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTime == null) {
        break missingId;
      }

      id = ViewIds.tv_red_envelopes_status;
      TextView tvRedEnvelopesStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopesStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_share_can_vote_des;
      TextView tvShareCanVoteDes = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCanVoteDes == null) {
        break missingId;
      }

      id = ViewIds.tv_start_end_time;
      TextView tvStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = ViewIds.tv_time_limit_type;
      TextView tvTimeLimitType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitType == null) {
        break missingId;
      }

      // The last lookup. It accepts any View subclass, so only a missing id, and never a class
      // mismatch, can fail here.
      id = ViewIds.view_share_can_vote_line;
      View viewShareCanVoteLine = ViewBindings.findChildViewById(rootView, id);
      if (viewShareCanVoteLine == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeed. The root is cast here, after the children have
      // been found, so a root of the wrong class is reported only when every child is present.
      return new ActivityFormSubmitSettingBinding((LinearLayout) rootView, etLimitTime, etTotalLimit,
          ivExtraVoteQuestion, ivTimeLimitHint, ivTotalLimitHint, ivVoteInvite, llForSendInvite,
          llFormSettingDetail, llLimitTimeParent, llSendTimeParent, llShareCanVoteCount,
          llStartEndTime, llSubmitFixParent, llSubmitModificationParent, llTimeLimitContainer,
          loadingView, switchAutoFill, switchDataReminder, switchFormMessageSet,
          switchFormSubmitModification, switchInvitationVote, switchWxOnly, titleBar, tvCntLimit,
          tvDeviceLimit, tvEndTime, tvExtraVote, tvInviteTime, tvRedEnvelopesStatus,
          tvShareCanVoteDes, tvStartEndTime, tvStartTime, tvTimeLimitType, viewShareCanVoteLine);
    }
    // getResourceName turns the numeric id held at the failing lookup back into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whichever view is missing. Its message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
