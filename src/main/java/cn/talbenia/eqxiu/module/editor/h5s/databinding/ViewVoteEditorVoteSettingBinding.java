/*
 * Binds a layout rooted at a LinearLayout to twelve typed fields: two image views, two linear
 * layouts, four switches and four text views. Both inflate overloads inflate
 * LayoutIds.view_vote_editor_vote_setting and pass the root to bind. bind looks up each child by
 * id in field order and constructs the binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ViewVoteEditorVoteSettingBinding implements ViewBinding {
  /**
   * This is private and exposed through getRoot. It is filled from the view passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView extraVoteQuestionIcon;

  @NonNull
  public final ImageView voteInviteIcon;

  @NonNull
  public final LinearLayout forSendInviteLayout;

  @NonNull
  public final LinearLayout sendTimeParentLayout;

  @NonNull
  public final Switch invitationVoteSwitch;

  @NonNull
  public final Switch showRankingAfterVoteSwitch;

  @NonNull
  public final Switch showRankingBeforeVoteSwitch;

  @NonNull
  public final Switch wxOnlySwitch;

  @NonNull
  public final TextView cntLimitText;

  @NonNull
  public final TextView deviceLimitText;

  @NonNull
  public final TextView extraVoteText;

  @NonNull
  public final TextView inviteTimeText;

  /**
   * This is private and called only from bind once every lookup has succeeded, so each public
   * field stays non-null and unchanged for the binding's lifetime.
   */
  private ViewVoteEditorVoteSettingBinding(@NonNull LinearLayout root,
      @NonNull ImageView extraVoteQuestionIcon, @NonNull ImageView voteInviteIcon,
      @NonNull LinearLayout forSendInviteLayout, @NonNull LinearLayout sendTimeParentLayout,
      @NonNull Switch invitationVoteSwitch, @NonNull Switch showRankingAfterVoteSwitch,
      @NonNull Switch showRankingBeforeVoteSwitch, @NonNull Switch wxOnlySwitch,
      @NonNull TextView cntLimitText, @NonNull TextView deviceLimitText,
      @NonNull TextView extraVoteText, @NonNull TextView inviteTimeText) {
    this.root = root;
    this.extraVoteQuestionIcon = extraVoteQuestionIcon;
    this.voteInviteIcon = voteInviteIcon;
    this.forSendInviteLayout = forSendInviteLayout;
    this.sendTimeParentLayout = sendTimeParentLayout;
    this.invitationVoteSwitch = invitationVoteSwitch;
    this.showRankingAfterVoteSwitch = showRankingAfterVoteSwitch;
    this.showRankingBeforeVoteSwitch = showRankingBeforeVoteSwitch;
    this.wxOnlySwitch = wxOnlySwitch;
    this.cntLimitText = cntLimitText;
    this.deviceLimitText = deviceLimitText;
    this.extraVoteText = extraVoteText;
    this.inviteTimeText = inviteTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root has no container layout params until it is added to some ViewGroup.
   */
  @NonNull
  public static ViewVoteEditorVoteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. If
   * attachToParent is false, parent only contributes layout params.
   */
  @NonNull
  public static ViewVoteEditorVoteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(LayoutIds.view_vote_editor_vote_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoteEditorVoteSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
    // id lives outside this block so that its last value survives a break and identifies which
    // view the layout lacks.
    missingId: {
      id = ViewIds.iv_extra_vote_question;
      ImageView extraVoteQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraVoteQuestionIcon == null) {
        break missingId;
      }

      // Lookups run in field order, so the first missing id in this sequence is the one reported,
      // even if later ones are missing too.
      id = ViewIds.iv_vote_invite;
      ImageView voteInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteInviteIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_for_send_invite;
      LinearLayout forSendInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (forSendInviteLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_send_time_parent;
      LinearLayout sendTimeParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeParentLayout == null) {
        break missingId;
      }

      id = ViewIds.switch_invitation_vote;
      Switch invitationVoteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (invitationVoteSwitch == null) {
        break missingId;
      }

      id = ViewIds.switch_show_ranking_after_vote;
      Switch showRankingAfterVoteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showRankingAfterVoteSwitch == null) {
        break missingId;
      }

      id = ViewIds.switch_show_ranking_before_vote;
      Switch showRankingBeforeVoteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showRankingBeforeVoteSwitch == null) {
        break missingId;
      }

      id = ViewIds.switch_wx_only;
      Switch wxOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (wxOnlySwitch == null) {
        break missingId;
      }

      id = ViewIds.tv_cnt_limit;
      TextView cntLimitText = ViewBindings.findChildViewById(rootView, id);
      if (cntLimitText == null) {
        break missingId;
      }

      id = ViewIds.tv_device_limit;
      TextView deviceLimitText = ViewBindings.findChildViewById(rootView, id);
      if (deviceLimitText == null) {
        break missingId;
      }

      id = ViewIds.tv_extra_vote;
      TextView extraVoteText = ViewBindings.findChildViewById(rootView, id);
      if (extraVoteText == null) {
        break missingId;
      }

      id = ViewIds.tv_invite_time;
      TextView inviteTimeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteTimeText == null) {
        break missingId;
      }

      // The binding is built only after all twelve checks pass. The cast throws ClassCastException
      // if rootView is not a LinearLayout, and same-typed neighbours such as the four switches
      // must stay in constructor order.
      return new ViewVoteEditorVoteSettingBinding((LinearLayout) rootView, extraVoteQuestionIcon,
          voteInviteIcon, forSendInviteLayout, sendTimeParentLayout, invitationVoteSwitch,
          showRankingAfterVoteSwitch, showRankingBeforeVoteSwitch, wxOnlySwitch, cntLimitText,
          deviceLimitText, extraVoteText, inviteTimeText);
    }
    // Converts the numeric id into its full resource name so the exception message shows which
    // view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
