/*
 * Gives typed, non-null references to the views of the message-board layout so callers need not
 * look each one up by ID. Either inflate overload builds the view tree from
 * LayoutIds.widget_h5_msg_board_new and passes it to bind. bind finds each required child by its
 * ViewIds entry, stops at the first one that is absent, and otherwise hands every view to the
 * private constructor. The instance holds only final fields, so it reflects the tree as it was at
 * bind time. getRoot returns the top FrameLayout that callers add to a hierarchy.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Every field is set once in the constructor and none can be null, because bind throws before
 * construction if any lookup fails.
 */
public final class WidgetH5MsgBoardNewBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; bind casts the root to FrameLayout, so a
   * layout with a different root class fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flBottomRoot;

  @NonNull
  public final FrameLayout flSendContainer;

  @NonNull
  public final FrameLayout flTitleRoot;

  /**
   * The same object as root: bind fills it by casting rootView rather than by an ID lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgBottom;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivBtnIcon;

  /**
   * ivIcon1 to ivIcon3, tvName1 to tvName3, tvMsg1 to tvMsg3 and tvTime1 to tvTime3 are each bound
   * from their own ID; none is derived from another, so any one of them being absent fails bind by
   * itself.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llBottomContainerInner;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final LinearLayout llHintContainer;

  @NonNull
  public final LinearLayout llMsgRoot;

  @NonNull
  public final TextView tvCnt;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvMsg3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewBoardRoot;

  /**
   * The four divider fields are typed as plain View, so bind accepts a view of any class under
   * those IDs.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  /**
   * Private so that bind, which has already checked every argument, is the only way to get an
   * instance; the constructor just stores references and checks nothing.
   */
  private WidgetH5MsgBoardNewBinding(@NonNull FrameLayout root, @NonNull FrameLayout flBottomRoot,
      @NonNull FrameLayout flSendContainer, @NonNull FrameLayout flTitleRoot,
      @NonNull FrameLayout rootFrame, @NonNull ImageView ivBg, @NonNull ImageView ivBgBottom,
      @NonNull ImageView ivBgTop, @NonNull ImageView ivBtnIcon, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull ImageView ivSend,
      @NonNull LinearLayout llBottomContainerInner, @NonNull LinearLayout llBtnRoot,
      @NonNull LinearLayout llHintContainer, @NonNull LinearLayout llMsgRoot,
      @NonNull TextView tvCnt, @NonNull TextView tvHint, @NonNull TextView tvMsg1,
      @NonNull TextView tvMsg2, @NonNull TextView tvMsg3, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull TextView tvTime3, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewBoardRoot, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3, @NonNull View viewDivider4) {
    this.root = root;
    this.flBottomRoot = flBottomRoot;
    this.flSendContainer = flSendContainer;
    this.flTitleRoot = flTitleRoot;
    this.rootFrame = rootFrame;
    this.ivBg = ivBg;
    this.ivBgBottom = ivBgBottom;
    this.ivBgTop = ivBgTop;
    this.ivBtnIcon = ivBtnIcon;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivSend = ivSend;
    this.llBottomContainerInner = llBottomContainerInner;
    this.llBtnRoot = llBtnRoot;
    this.llHintContainer = llHintContainer;
    this.llMsgRoot = llMsgRoot;
    this.tvCnt = tvCnt;
    this.tvHint = tvHint;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvMsg3 = tvMsg3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTitle = tvTitle;
    this.viewBoardRoot = viewBoardRoot;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and does not attach, so no parent is available to turn the root's layout_
   * attributes into LayoutParams; the caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static WidgetH5MsgBoardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetH5MsgBoardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // attaching is always false here and is done by the explicit addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.widget_h5_msg_board_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same views that are now
    // children of parent.
    return bind(root);
  }

  @NonNull
  public static WidgetH5MsgBoardNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when the labeled block is left by break, it still
    // names the view that was not found, and the exception message is built from it.
    int id;
    // Breaking out of this block skips the return and reaches the throw; control cannot fall off
    // the end of the block because it finishes with a return.
    missingId: {
      id = ViewIds.fl_bottom_root;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches; its generic result is cast to the local's type, so a view of
      // the wrong class under this ID throws ClassCastException instead of being reported as
      // missing.
      FrameLayout flBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (flBottomRoot == null) {
        break missingId;
      }

      id = ViewIds.fl_send_container;
      FrameLayout flSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSendContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_title_root;
      FrameLayout flTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (flTitleRoot == null) {
        break missingId;
      }

      // No lookup and no change to id here: rootView is the FrameLayout itself, so this cannot be
      // missing, and a later failure reports the ID set on the next step.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = ViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.iv_bg_bottom;
      ImageView ivBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_bg_top;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = ViewIds.iv_btn_icon;
      ImageView ivBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = ViewIds.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = ViewIds.iv_icon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom_container_inner;
      LinearLayout llBottomContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainerInner == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_root;
      LinearLayout llBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_hint_container;
      LinearLayout llHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHintContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_msg_root;
      LinearLayout llMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMsgRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_cnt;
      TextView tvCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_msg1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = ViewIds.tv_msg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = ViewIds.tv_msg3;
      TextView tvMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg3 == null) {
        break missingId;
      }

      id = ViewIds.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = ViewIds.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = ViewIds.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = ViewIds.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = ViewIds.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = ViewIds.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_board_root;
      FrameLayout viewBoardRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewBoardRoot == null) {
        break missingId;
      }

      id = ViewIds.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = ViewIds.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = ViewIds.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = ViewIds.view_divider4;
      View viewDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4 == null) {
        break missingId;
      }

      // Reached only when all 32 ID lookups found a view; rootView is cast again for the root
      // field, so root and rootFrame hold the same object.
      return new WidgetH5MsgBoardNewBinding((FrameLayout) rootView, flBottomRoot, flSendContainer,
          flTitleRoot, rootFrame, ivBg, ivBgBottom, ivBgTop, ivBtnIcon, ivIcon1, ivIcon2, ivIcon3,
          ivSend, llBottomContainerInner, llBtnRoot, llHintContainer, llMsgRoot, tvCnt, tvHint,
          tvMsg1, tvMsg2, tvMsg3, tvName1, tvName2, tvName3, tvTime1, tvTime2, tvTime3, tvTitle,
          viewBoardRoot, viewDivider1, viewDivider2, viewDivider3, viewDivider4);
    }
    // Example: if tv_hint is absent, every earlier lookup succeeded and id still holds
    // ViewIds.tv_hint, so the message ends with that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here at bind time instead of leaving a null field to
    // break later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
