/*
 * Binds the activity_stable_entrance layout to typed references: a title bar and twelve text views
 * found by id, stored with the root in final fields of one binding object. Calls run from inflate
 * through inflateAndAttach to bind, and bind can also wrap a view inflated elsewhere. If any of
 * the thirteen ids is absent, bind throws a NullPointerException naming the first absent id in
 * lookup order.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

/**
 * Each instance holds one view tree and exposes its views as final public fields, so they are
 * found once at bind time rather than on each use.
 */
public final class ActivityStableEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView blindBoxText;

  @NonNull
  public final TextView contentSubjectEditText;

  @NonNull
  public final TextView customServiceText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView friendAssistanceText;

  @NonNull
  public final TextView generateQrCodeText;

  @NonNull
  public final TextView inviteFriendsText;

  @NonNull
  public final TextView inviteNewUserText;

  @NonNull
  public final TextView massMsgText;

  @NonNull
  public final TextView musicAlbumText;

  @NonNull
  public final TextView musicCardText;

  @NonNull
  public final TextView taskCenterText;

  /**
   * Private, so only bind can construct, after it has null-checked all thirteen views. Twelve
   * parameters are TextViews, so the argument order in bind must match this list exactly; a swap
   * would still compile.
   */
  private ActivityStableEntranceBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView blindBoxText, @NonNull TextView contentSubjectEditText,
      @NonNull TextView customServiceText, @NonNull TextView feedbackText,
      @NonNull TextView friendAssistanceText, @NonNull TextView generateQrCodeText,
      @NonNull TextView inviteFriendsText, @NonNull TextView inviteNewUserText,
      @NonNull TextView massMsgText, @NonNull TextView musicAlbumText,
      @NonNull TextView musicCardText, @NonNull TextView taskCenterText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.blindBoxText = blindBoxText;
    this.contentSubjectEditText = contentSubjectEditText;
    this.customServiceText = customServiceText;
    this.feedbackText = feedbackText;
    this.friendAssistanceText = friendAssistanceText;
    this.generateQrCodeText = generateQrCodeText;
    this.inviteFriendsText = inviteFriendsText;
    this.inviteNewUserText = inviteNewUserText;
    this.massMsgText = massMsgText;
    this.musicAlbumText = musicAlbumText;
    this.musicCardText = musicCardText;
    this.taskCenterText = taskCenterText;
  }

  /**
   * Returns the LinearLayout that bind cast and stored, which is the view to place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static ActivityStableEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. Attaching is done here by addView
   * so that bind always receives the inflated root, not the parent. root must be non-null when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityStableEntranceBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View viewRoot = inflater.inflate(LayoutIds.activity_stable_entrance, root, false);
    if (attachToRoot) {
      root.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  /**
   * Each lookup searches rootView's descendants; a view found under an expected id but of another
   * class fails with a ClassCastException when it is assigned.
   */
  @NonNull
  public static ActivityStableEntranceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This layout's title bar is read under title_bar, a different constant from the titleBar id
      // used in the real-name layout, so the two cannot be swapped when editing either file.
      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_blind_box;
      TextView blindBoxText = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxText == null) {
        break missingId;
      }

      id = ResourceIds.tv_content_subject_edit;
      TextView contentSubjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentSubjectEditText == null) {
        break missingId;
      }

      id = ResourceIds.tv_custom_service;
      TextView customServiceText = ViewBindings.findChildViewById(rootView, id);
      if (customServiceText == null) {
        break missingId;
      }

      id = ResourceIds.tv_feedback;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = ResourceIds.tv_friend_assistance;
      TextView friendAssistanceText = ViewBindings.findChildViewById(rootView, id);
      if (friendAssistanceText == null) {
        break missingId;
      }

      id = ResourceIds.tv_generate_qr_code;
      TextView generateQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (generateQrCodeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_invite_friends;
      TextView inviteFriendsText = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsText == null) {
        break missingId;
      }

      id = ResourceIds.tv_invite_friends_new_user;
      TextView inviteNewUserText = ViewBindings.findChildViewById(rootView, id);
      if (inviteNewUserText == null) {
        break missingId;
      }

      id = ResourceIds.tv_mass_msg;
      TextView massMsgText = ViewBindings.findChildViewById(rootView, id);
      if (massMsgText == null) {
        break missingId;
      }

      id = ResourceIds.tv_music_album;
      TextView musicAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (musicAlbumText == null) {
        break missingId;
      }

      id = ResourceIds.tv_music_card;
      TextView musicCardText = ViewBindings.findChildViewById(rootView, id);
      if (musicCardText == null) {
        break missingId;
      }

      id = ResourceIds.tv_task_center;
      TextView taskCenterText = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. rootView is cast only here, so a root that
      // is not a LinearLayout throws a ClassCastException after every lookup has passed.
      return new ActivityStableEntranceBinding((LinearLayout) rootView, titleBar, blindBoxText,
          contentSubjectEditText, customServiceText, feedbackText, friendAssistanceText,
          generateQrCodeText, inviteFriendsText, inviteNewUserText, massMsgText, musicAlbumText,
          musicCardText, taskCenterText);
    }
    // Reached only by a break, when id still holds the missing view's id; getResourceName turns it
    // into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
