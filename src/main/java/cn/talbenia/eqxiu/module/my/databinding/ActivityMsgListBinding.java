/*
 * Binds the message-list layout to typed references, so callers reach its 35 views through public
 * final fields instead of looking up ids. Either inflate overload builds the view tree from
 * activity_msg_list, attaches it to a parent only when asked, and hands the root to bind. bind
 * resolves each id in a fixed order. It then either constructs the binding with every view found
 * or throws a NullPointerException naming the first id it could not find. A binding keeps no other
 * state, and its fields never change after construction.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views form four parallel message groups: activity, form, review and system. Each group has a
 * count TextView, an icon, a LinearLayout and a RelativeLayout container, and title, time and
 * detail TextViews, which makes 28 views. The other seven are tvTitleBar, msgListBack,
 * ivMsgSetting, ivReadAll and the three open-msg-notice views. Instances come only from bind,
 * since the constructor is private.
 */
public final class ActivityMsgListBinding implements ViewBinding {
  /**
   * The layout's top-level view, handed out by getRoot. bind casts the view it receives to
   * LinearLayout, so this layout's root element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityMsgCount;

  @NonNull
  public final TextView formMsgCount;

  @NonNull
  public final ImageView ivMsgSetting;

  @NonNull
  public final ImageView ivOpenMsgNoticeClose;

  @NonNull
  public final ImageView ivReadAll;

  @NonNull
  public final ImageView ivSettingActivityMessageIcon;

  @NonNull
  public final ImageView ivSettingFormMessageIcon;

  @NonNull
  public final ImageView ivSettingReviewMessageIcon;

  @NonNull
  public final ImageView ivSettingSystemMessageIcon;

  @NonNull
  public final LinearLayout llSettingActivityMessageDetail;

  @NonNull
  public final LinearLayout llSettingFormMessageDetail;

  @NonNull
  public final LinearLayout llSettingReviewMessageDetail;

  @NonNull
  public final LinearLayout llSettingSystemMessageDetail;

  @NonNull
  public final ImageView msgListBack;

  @NonNull
  public final TextView reviewMsgCount;

  /**
   * The field's type is LinearLayout, not the RelativeLayout its prefix shares with the fields
   * below. If the layout declared a different class under rl_open_msg_notice, the assignment in
   * bind would throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlOpenMsgNotice;

  @NonNull
  public final RelativeLayout rlSettingActivityMessageDetail;

  @NonNull
  public final RelativeLayout rlSettingFormMessageDetail;

  @NonNull
  public final RelativeLayout rlSettingReviewMessageDetail;

  /**
   * Bound to rl_setting_system_message. Unlike its three sibling containers, neither the field nor
   * the id ends in Detail, so a search for the ...MessageDetail pattern will not find it.
   */
  @NonNull
  public final RelativeLayout rlSettingSystemMessage;

  @NonNull
  public final TextView systemMsgCount;

  @NonNull
  public final TextView tvOpenMsgNotice;

  @NonNull
  public final TextView tvSettingActivityMessageDetail;

  @NonNull
  public final TextView tvSettingActivityMessageTime;

  @NonNull
  public final TextView tvSettingActivityMessageTitle;

  @NonNull
  public final TextView tvSettingFormMessageDetail;

  @NonNull
  public final TextView tvSettingFormMessageTime;

  @NonNull
  public final TextView tvSettingFormMessageTitle;

  @NonNull
  public final TextView tvSettingReviewMessageDetail;

  @NonNull
  public final TextView tvSettingReviewMessageTime;

  @NonNull
  public final TextView tvSettingReviewMessageTitle;

  @NonNull
  public final TextView tvSettingSystemMessageDetail;

  @NonNull
  public final TextView tvSettingSystemMessageTime;

  @NonNull
  public final TextView tvSettingSystemMessageTitle;

  @NonNull
  public final TextView tvTitleBar;

  /**
   * Only stores the references and does no null checks of its own. It relies on bind having
   * returned early for any missing view before calling it.
   */
  private ActivityMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityMsgCount, @NonNull TextView formMsgCount,
      @NonNull ImageView ivMsgSetting, @NonNull ImageView ivOpenMsgNoticeClose,
      @NonNull ImageView ivReadAll, @NonNull ImageView ivSettingActivityMessageIcon,
      @NonNull ImageView ivSettingFormMessageIcon, @NonNull ImageView ivSettingReviewMessageIcon,
      @NonNull ImageView ivSettingSystemMessageIcon,
      @NonNull LinearLayout llSettingActivityMessageDetail,
      @NonNull LinearLayout llSettingFormMessageDetail,
      @NonNull LinearLayout llSettingReviewMessageDetail,
      @NonNull LinearLayout llSettingSystemMessageDetail, @NonNull ImageView msgListBack,
      @NonNull TextView reviewMsgCount, @NonNull LinearLayout rlOpenMsgNotice,
      @NonNull RelativeLayout rlSettingActivityMessageDetail,
      @NonNull RelativeLayout rlSettingFormMessageDetail,
      @NonNull RelativeLayout rlSettingReviewMessageDetail,
      @NonNull RelativeLayout rlSettingSystemMessage, @NonNull TextView systemMsgCount,
      @NonNull TextView tvOpenMsgNotice, @NonNull TextView tvSettingActivityMessageDetail,
      @NonNull TextView tvSettingActivityMessageTime,
      @NonNull TextView tvSettingActivityMessageTitle,
      @NonNull TextView tvSettingFormMessageDetail, @NonNull TextView tvSettingFormMessageTime,
      @NonNull TextView tvSettingFormMessageTitle, @NonNull TextView tvSettingReviewMessageDetail,
      @NonNull TextView tvSettingReviewMessageTime,
      @NonNull TextView tvSettingReviewMessageTitle,
      @NonNull TextView tvSettingSystemMessageDetail, @NonNull TextView tvSettingSystemMessageTime,
      @NonNull TextView tvSettingSystemMessageTitle, @NonNull TextView tvTitleBar) {
    this.rootView = rootView;
    this.activityMsgCount = activityMsgCount;
    this.formMsgCount = formMsgCount;
    this.ivMsgSetting = ivMsgSetting;
    this.ivOpenMsgNoticeClose = ivOpenMsgNoticeClose;
    this.ivReadAll = ivReadAll;
    this.ivSettingActivityMessageIcon = ivSettingActivityMessageIcon;
    this.ivSettingFormMessageIcon = ivSettingFormMessageIcon;
    this.ivSettingReviewMessageIcon = ivSettingReviewMessageIcon;
    this.ivSettingSystemMessageIcon = ivSettingSystemMessageIcon;
    this.llSettingActivityMessageDetail = llSettingActivityMessageDetail;
    this.llSettingFormMessageDetail = llSettingFormMessageDetail;
    this.llSettingReviewMessageDetail = llSettingReviewMessageDetail;
    this.llSettingSystemMessageDetail = llSettingSystemMessageDetail;
    this.msgListBack = msgListBack;
    this.reviewMsgCount = reviewMsgCount;
    this.rlOpenMsgNotice = rlOpenMsgNotice;
    this.rlSettingActivityMessageDetail = rlSettingActivityMessageDetail;
    this.rlSettingFormMessageDetail = rlSettingFormMessageDetail;
    this.rlSettingReviewMessageDetail = rlSettingReviewMessageDetail;
    this.rlSettingSystemMessage = rlSettingSystemMessage;
    this.systemMsgCount = systemMsgCount;
    this.tvOpenMsgNotice = tvOpenMsgNotice;
    this.tvSettingActivityMessageDetail = tvSettingActivityMessageDetail;
    this.tvSettingActivityMessageTime = tvSettingActivityMessageTime;
    this.tvSettingActivityMessageTitle = tvSettingActivityMessageTitle;
    this.tvSettingFormMessageDetail = tvSettingFormMessageDetail;
    this.tvSettingFormMessageTime = tvSettingFormMessageTime;
    this.tvSettingFormMessageTitle = tvSettingFormMessageTitle;
    this.tvSettingReviewMessageDetail = tvSettingReviewMessageDetail;
    this.tvSettingReviewMessageTime = tvSettingReviewMessageTime;
    this.tvSettingReviewMessageTitle = tvSettingReviewMessageTitle;
    this.tvSettingSystemMessageDetail = tvSettingSystemMessageDetail;
    this.tvSettingSystemMessageTime = tvSettingSystemMessageTime;
    this.tvSettingSystemMessageTitle = tvSettingSystemMessageTitle;
    this.tvTitleBar = tvTitleBar;
  }

  /**
   * Returns the same LinearLayout on every call. Each bound field lies beneath it, because bind
   * found them all by searching under this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attachment. With no parent, the
   * inflater has nothing to build the root's layout parameters from, so layout_ attributes on the
   * root element are not applied.
   */
  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null here is accepted because attachToParent is false, so the three-argument form
    // never touches parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens by hand below. That way it
    // returns the layout root itself rather than parent, which is the view bind needs. When parent
    // is present, it only supplies layout parameters for the root.
    View root = inflater.inflate(app.ids.LayoutIds.activity_msg_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used here without a
    // check. With false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing id, the inflated tree is
    // left inside parent.
    return bind(root);
  }

  /**
   * Returns a binding only if all 35 ids are found beneath rootView. The first lookup that yields
   * null breaks out of the labelled block, so the constructor is never called with a null view.
   * Lookups follow field order and only the first failure is reported. For example, if both
   * form_msg_count and tv_title_bar are absent, the search stops at form_msg_count, the second
   * lookup, and tv_title_bar is never tried.
   */
  @NonNull
  public static ActivityMsgListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The label gives one shared exit. Every break jumps past the return below to the code that
    // turns id into a resource name.
    missingId: {
      id = app.ids.ViewIds.activity_msg_count;
      // A null result means no view with this id was found. A view found under the id but of
      // another class is not treated as missing; instead, the assignment to the typed local throws
      // a ClassCastException.
      TextView activityMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (activityMsgCount == null) {
        break missingId;
      }

      id = app.ids.ViewIds.form_msg_count;
      TextView formMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (formMsgCount == null) {
        break missingId;
      }

      id = app.ids.ViewIds.iv_msg_setting;
      ImageView ivMsgSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgSetting == null) {
        break missingId;
      }

      id = app.ids.ViewIds.iv_open_msg_notice_close;
      ImageView ivOpenMsgNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenMsgNoticeClose == null) {
        break missingId;
      }

      id = app.ids.ViewIds.iv_read_all;
      ImageView ivReadAll = ViewBindings.findChildViewById(rootView, id);
      if (ivReadAll == null) {
        break missingId;
      }

      id = app.ids.ViewIds.iv_setting_activity_message_icon;
      ImageView ivSettingActivityMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingActivityMessageIcon == null) {
        break missingId;
      }

      id = app.ids.ViewIds.iv_setting_form_message_icon;
      ImageView ivSettingFormMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingFormMessageIcon == null) {
        break missingId;
      }

      id = app.ids.ViewIds.iv_setting_review_message_icon;
      ImageView ivSettingReviewMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingReviewMessageIcon == null) {
        break missingId;
      }

      id = app.ids.ViewIds.iv_setting_system_message_icon;
      ImageView ivSettingSystemMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSystemMessageIcon == null) {
        break missingId;
      }

      id = app.ids.ViewIds.ll_setting_activity_message_detail;
      LinearLayout llSettingActivityMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSettingActivityMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.ll_setting_form_message_detail;
      LinearLayout llSettingFormMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFormMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.ll_setting_review_message_detail;
      LinearLayout llSettingReviewMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSettingReviewMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.ll_setting_system_message_detail;
      LinearLayout llSettingSystemMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSettingSystemMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.msg_list_back;
      ImageView msgListBack = ViewBindings.findChildViewById(rootView, id);
      if (msgListBack == null) {
        break missingId;
      }

      id = app.ids.ViewIds.review_msg_count;
      TextView reviewMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewMsgCount == null) {
        break missingId;
      }

      id = app.ids.ViewIds.rl_open_msg_notice;
      LinearLayout rlOpenMsgNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenMsgNotice == null) {
        break missingId;
      }

      id = app.ids.ViewIds.rl_setting_activity_message_detail;
      RelativeLayout rlSettingActivityMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingActivityMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.rl_setting_form_message_detail;
      RelativeLayout rlSettingFormMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFormMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.rl_setting_review_message_detail;
      RelativeLayout rlSettingReviewMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingReviewMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.rl_setting_system_message;
      RelativeLayout rlSettingSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingSystemMessage == null) {
        break missingId;
      }

      id = app.ids.ViewIds.system_msg_count;
      TextView systemMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgCount == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_open_msg_notice;
      TextView tvOpenMsgNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMsgNotice == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_activity_message_detail;
      TextView tvSettingActivityMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingActivityMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_activity_message_time;
      TextView tvSettingActivityMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingActivityMessageTime == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_activity_message_title;
      TextView tvSettingActivityMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingActivityMessageTitle == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_form_message_detail;
      TextView tvSettingFormMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFormMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_form_message_time;
      TextView tvSettingFormMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFormMessageTime == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_form_message_title;
      TextView tvSettingFormMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFormMessageTitle == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_review_message_detail;
      TextView tvSettingReviewMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingReviewMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_review_message_time;
      TextView tvSettingReviewMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingReviewMessageTime == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_review_message_title;
      TextView tvSettingReviewMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingReviewMessageTitle == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_system_message_detail;
      TextView tvSettingSystemMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSystemMessageDetail == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_system_message_time;
      TextView tvSettingSystemMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSystemMessageTime == null) {
        break missingId;
      }

      id = app.ids.ViewIds.tv_setting_system_message_title;
      TextView tvSettingSystemMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSystemMessageTitle == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every constructor argument is known to be
      // non-null.
      id = app.ids.ViewIds.tv_title_bar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // rootView is cast without a check, and only here, after all lookups have passed. A root of
      // some other ViewGroup class therefore clears every lookup and then fails with a
      // ClassCastException.
      return new ActivityMsgListBinding((LinearLayout) rootView, activityMsgCount, formMsgCount,
          ivMsgSetting, ivOpenMsgNoticeClose, ivReadAll, ivSettingActivityMessageIcon,
          ivSettingFormMessageIcon, ivSettingReviewMessageIcon, ivSettingSystemMessageIcon,
          llSettingActivityMessageDetail, llSettingFormMessageDetail, llSettingReviewMessageDetail,
          llSettingSystemMessageDetail, msgListBack, reviewMsgCount, rlOpenMsgNotice,
          rlSettingActivityMessageDetail, rlSettingFormMessageDetail, rlSettingReviewMessageDetail,
          rlSettingSystemMessage, systemMsgCount, tvOpenMsgNotice, tvSettingActivityMessageDetail,
          tvSettingActivityMessageTime, tvSettingActivityMessageTitle, tvSettingFormMessageDetail,
          tvSettingFormMessageTime, tvSettingFormMessageTitle, tvSettingReviewMessageDetail,
          tvSettingReviewMessageTime, tvSettingReviewMessageTitle, tvSettingSystemMessageDetail,
          tvSettingSystemMessageTime, tvSettingSystemMessageTitle, tvTitleBar);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // expands it to its package:type/entry form for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id. Any later missing views go unreported until
    // this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
