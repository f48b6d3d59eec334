/*
 * Wraps the view tree inflated from LayoutIds.item_message_board and exposes its LinearLayout root
 * and nineteen child views as typed final fields. Callers either inflate the layout through one of
 * the two inflate overloads or pass an existing tree to bind. Both paths end in bind, which
 * resolves every child by id and is the only caller of the private constructor. bind stops at the
 * first child it cannot find and throws, so a returned instance always has every field set. An
 * instance holds references only and shares no state with other instances.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

/**
 * Each instance is tied to exactly one inflated tree; calling bind on another tree yields a
 * separate instance rather than updating this one.
 */
public final class ItemMessageBoardBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant whose id is the snake_case form of its name, for
   * example flMessageBoardContent comes from ResourceIds.fl_message_board_content; the declared
   * type must match the view class in the layout.
   */
  @NonNull
  public final FrameLayout flMessageBoardContent;

  @NonNull
  public final SelectableRoundedImageView ivMessageBoardHead;

  @NonNull
  public final ImageView ivMessageMoreSet;

  @NonNull
  public final ImageView ivMessageMoreSetChoiceNess;

  @NonNull
  public final LinearLayout llMessageBoardContent;

  @NonNull
  public final LinearLayout llMessageBoardMain;

  @NonNull
  public final LinearLayout llMessageBoardTitle;

  @NonNull
  public final LinearLayout llMessageMoreSet;

  @NonNull
  public final LinearLayout llMessageMoreSetChoiceNess;

  @NonNull
  public final LinearLayout llMessageMoreSetDelete;

  @NonNull
  public final LinearLayout llMessageMoreSetReply;

  @NonNull
  public final LinearLayout llMsgReplyContent;

  @NonNull
  public final LinearLayout llOpenMoreContent;

  @NonNull
  public final TextView tvMessageBoardContent;

  @NonNull
  public final TextView tvMessageBoardTime;

  @NonNull
  public final TextView tvMessageBoardTitle;

  @NonNull
  public final TextView tvMessageMoreSetChoiceNess;

  @NonNull
  public final TextView tvMsgChoiceLabel;

  @NonNull
  public final TextView tvMsgReplyContent;

  /**
   * Private so that instances come only from bind, which passes in views it has already checked
   * for null; the constructor itself stores them without any checks.
   */
  private ItemMessageBoardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMessageBoardContent, @NonNull SelectableRoundedImageView ivMessageBoardHead,
      @NonNull ImageView ivMessageMoreSet, @NonNull ImageView ivMessageMoreSetChoiceNess,
      @NonNull LinearLayout llMessageBoardContent, @NonNull LinearLayout llMessageBoardMain,
      @NonNull LinearLayout llMessageBoardTitle, @NonNull LinearLayout llMessageMoreSet,
      @NonNull LinearLayout llMessageMoreSetChoiceNess,
      @NonNull LinearLayout llMessageMoreSetDelete, @NonNull LinearLayout llMessageMoreSetReply,
      @NonNull LinearLayout llMsgReplyContent, @NonNull LinearLayout llOpenMoreContent,
      @NonNull TextView tvMessageBoardContent, @NonNull TextView tvMessageBoardTime,
      @NonNull TextView tvMessageBoardTitle, @NonNull TextView tvMessageMoreSetChoiceNess,
      @NonNull TextView tvMsgChoiceLabel, @NonNull TextView tvMsgReplyContent) {
    this.rootView = rootView;
    this.flMessageBoardContent = flMessageBoardContent;
    this.ivMessageBoardHead = ivMessageBoardHead;
    this.ivMessageMoreSet = ivMessageMoreSet;
    this.ivMessageMoreSetChoiceNess = ivMessageMoreSetChoiceNess;
    this.llMessageBoardContent = llMessageBoardContent;
    this.llMessageBoardMain = llMessageBoardMain;
    this.llMessageBoardTitle = llMessageBoardTitle;
    this.llMessageMoreSet = llMessageMoreSet;
    this.llMessageMoreSetChoiceNess = llMessageMoreSetChoiceNess;
    this.llMessageMoreSetDelete = llMessageMoreSetDelete;
    this.llMessageMoreSetReply = llMessageMoreSetReply;
    this.llMsgReplyContent = llMsgReplyContent;
    this.llOpenMoreContent = llOpenMoreContent;
    this.tvMessageBoardContent = tvMessageBoardContent;
    this.tvMessageBoardTime = tvMessageBoardTime;
    this.tvMessageBoardTitle = tvMessageBoardTitle;
    this.tvMessageMoreSetChoiceNess = tvMessageMoreSetChoiceNess;
    this.tvMsgChoiceLabel = tvMsgChoiceLabel;
    this.tvMsgReplyContent = tvMsgReplyContent;
  }

  /**
   * Returns the same root object that bind received, typed as LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with no parent the inflater builds no
   * layout params for the root, so it carries none until something adds it to a container.
   */
  @NonNull
  public static ItemMessageBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent while leaving it detached; with true, inflate would return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(LayoutIds.item_message_board, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was attached, so both paths check the same
    // nineteen children.
    return bind(root);
  }

  /**
   * Looks up each child under rootView in a fixed order and keeps the id of the current lookup in
   * id; rootView must be a LinearLayout that holds children with all nineteen ids, otherwise a
   * lookup breaks out or the final cast fails.
   */
  @NonNull
  public static ItemMessageBoardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Any break jumps past the return to the error code after the block, with id still holding the
    // lookup that failed; control cannot fall out of the block normally because it ends in a
    // return.
    missingId: {
      // The order of lookups decides which id is reported: if both fl_message_board_content and
      // tv_msg_reply_content were absent, only the first is named, because the break happens at
      // the first null.
      id = ResourceIds.fl_message_board_content;
      FrameLayout flMessageBoardContent = ViewBindings.findChildViewById(rootView, id);
      if (flMessageBoardContent == null) {
        break missingId;
      }

      id = ResourceIds.iv_message_board_head;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id but of a different class raises ClassCastException here instead of taking the
      // missing-view path.
      SelectableRoundedImageView ivMessageBoardHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageBoardHead == null) {
        break missingId;
      }

      id = ResourceIds.iv_message_more_set;
      ImageView ivMessageMoreSet = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageMoreSet == null) {
        break missingId;
      }

      id = ResourceIds.iv_message_more_set_choice_ness;
      ImageView ivMessageMoreSetChoiceNess = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageMoreSetChoiceNess == null) {
        break missingId;
      }

      id = ResourceIds.ll_message_board_content;
      LinearLayout llMessageBoardContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBoardContent == null) {
        break missingId;
      }

      id = ResourceIds.ll_message_board_main;
      LinearLayout llMessageBoardMain = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBoardMain == null) {
        break missingId;
      }

      id = ResourceIds.ll_message_board_title;
      LinearLayout llMessageBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBoardTitle == null) {
        break missingId;
      }

      id = ResourceIds.ll_message_more_set;
      LinearLayout llMessageMoreSet = ViewBindings.findChildViewById(rootView, id);
      if (llMessageMoreSet == null) {
        break missingId;
      }

      id = ResourceIds.ll_message_more_set_choice_ness;
      LinearLayout llMessageMoreSetChoiceNess = ViewBindings.findChildViewById(rootView, id);
      if (llMessageMoreSetChoiceNess == null) {
        break missingId;
      }

      id = ResourceIds.ll_message_more_set_delete;
      LinearLayout llMessageMoreSetDelete = ViewBindings.findChildViewById(rootView, id);
      if (llMessageMoreSetDelete == null) {
        break missingId;
      }

      id = ResourceIds.ll_message_more_set_reply;
      LinearLayout llMessageMoreSetReply = ViewBindings.findChildViewById(rootView, id);
      if (llMessageMoreSetReply == null) {
        break missingId;
      }

      id = ResourceIds.ll_msg_reply_content;
      LinearLayout llMsgReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (llMsgReplyContent == null) {
        break missingId;
      }

      id = ResourceIds.ll_open_more_content;
      LinearLayout llOpenMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (llOpenMoreContent == null) {
        break missingId;
      }

      id = ResourceIds.tv_message_board_content;
      TextView tvMessageBoardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBoardContent == null) {
        break missingId;
      }

      id = ResourceIds.tv_message_board_time;
      TextView tvMessageBoardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBoardTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_message_board_title;
      TextView tvMessageBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBoardTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_message_more_set_choice_ness;
      TextView tvMessageMoreSetChoiceNess = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageMoreSetChoiceNess == null) {
        break missingId;
      }

      id = ResourceIds.tv_msg_choice_label;
      TextView tvMsgChoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgChoiceLabel == null) {
        break missingId;
      }

      id = ResourceIds.tv_msg_reply_content;
      TextView tvMsgReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgReplyContent == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the root itself is cast rather than
      // looked up, since findChildViewById searches only below rootView.
      return new ItemMessageBoardBinding((LinearLayout) rootView, flMessageBoardContent,
          ivMessageBoardHead, ivMessageMoreSet, ivMessageMoreSetChoiceNess, llMessageBoardContent,
          llMessageBoardMain, llMessageBoardTitle, llMessageMoreSet, llMessageMoreSetChoiceNess,
          llMessageMoreSetDelete, llMessageMoreSetReply, llMsgReplyContent, llOpenMoreContent,
          tvMessageBoardContent, tvMessageBoardTime, tvMessageBoardTitle, tvMessageMoreSetChoiceNess,
          tvMsgChoiceLabel, tvMsgReplyContent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing child as that type, with the
    // message prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
