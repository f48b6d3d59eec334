/*
 * Binds a dialog layout to typed fields, giving callers direct references to its close, save and
 * other icon views and to its many row containers. Either inflate overload creates the view tree
 * and then passes its root to bind. bind resolves each required child by resource ID and builds
 * the binding through the private constructor. If any lookup fails, bind throws instead, naming
 * that ID. All fields are final and set once, so a binding object is only a set of references to
 * views that already exist.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Instances come only from bind, directly or through inflate, so a caller never holds a
 * half-filled binding.
 */
public final class DialogFormAddWidgetNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the View it was given, so
   * the layout's root element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Marked NonNull because bind checks each lookup result for null before it calls the
   * constructor.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final ImageView ivSponsor;

  @NonNull
  public final ImageView ivStatistics;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVoteCountDown;

  /**
   * Each llItem field is a row container in the dialog, reached by the ID of the same name in
   * snake case, for example llItemAgeScope from ll_item_age_scope.
   */
  @NonNull
  public final LinearLayout llItemAgeScope;

  @NonNull
  public final LinearLayout llItemBigPicVote;

  @NonNull
  public final LinearLayout llItemBlanks;

  @NonNull
  public final LinearLayout llItemBlanksHorizontally;

  @NonNull
  public final LinearLayout llItemCommodity;

  @NonNull
  public final LinearLayout llItemDate;

  @NonNull
  public final LinearLayout llItemDrop;

  @NonNull
  public final LinearLayout llItemGender;

  @NonNull
  public final LinearLayout llItemIdCard;

  @NonNull
  public final LinearLayout llItemMultiChoice;

  @NonNull
  public final LinearLayout llItemMultipleBlanks;

  @NonNull
  public final LinearLayout llItemName;

  @NonNull
  public final LinearLayout llItemOrderRemarks;

  @NonNull
  public final LinearLayout llItemPhone;

  @NonNull
  public final LinearLayout llItemPicVote;

  @NonNull
  public final LinearLayout llItemPicture;

  @NonNull
  public final LinearLayout llItemProvince;

  @NonNull
  public final LinearLayout llItemPurchaser;

  @NonNull
  public final LinearLayout llItemPurchaserPhone;

  @NonNull
  public final LinearLayout llItemQq;

  @NonNull
  public final LinearLayout llItemQrCodes;

  @NonNull
  public final LinearLayout llItemReceiveAddress;

  @NonNull
  public final LinearLayout llItemScore;

  @NonNull
  public final LinearLayout llItemShortAnswer;

  @NonNull
  public final LinearLayout llItemSingleChoice;

  @NonNull
  public final LinearLayout llItemTextVote;

  @NonNull
  public final LinearLayout llItemTime;

  @NonNull
  public final LinearLayout llItemTitle;

  @NonNull
  public final LinearLayout llItemUpload;

  @NonNull
  public final LinearLayout llItemVideo;

  @NonNull
  public final LinearLayout llItemVideoVote;

  @NonNull
  public final LinearLayout llItemVoteCountDown;

  @NonNull
  public final LinearLayout llItemVoteStatistics;

  @NonNull
  public final LinearLayout llItemWechat;

  @NonNull
  public final LinearLayout llItemWords;

  /**
   * These three containers lack the Item prefix but are looked up and checked the same way as the
   * llItem rows.
   */
  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llSmsVerification;

  @NonNull
  public final LinearLayout llSponsor;

  /**
   * Unlike the other child fields, this one is typed as RelativeLayout, so the view with the top
   * ID has to be of that type.
   */
  @NonNull
  public final RelativeLayout top;

  /**
   * Many parameters share the type LinearLayout, so swapping two arguments in the call from bind
   * would still compile but would wire the wrong view to a field; keep this order and that call in
   * step.
   */
  private DialogFormAddWidgetNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSave, @NonNull ImageView ivService, @NonNull ImageView ivSms,
      @NonNull ImageView ivSponsor, @NonNull ImageView ivStatistics, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVoteCountDown, @NonNull LinearLayout llItemAgeScope,
      @NonNull LinearLayout llItemBigPicVote, @NonNull LinearLayout llItemBlanks,
      @NonNull LinearLayout llItemBlanksHorizontally, @NonNull LinearLayout llItemCommodity,
      @NonNull LinearLayout llItemDate, @NonNull LinearLayout llItemDrop,
      @NonNull LinearLayout llItemGender, @NonNull LinearLayout llItemIdCard,
      @NonNull LinearLayout llItemMultiChoice, @NonNull LinearLayout llItemMultipleBlanks,
      @NonNull LinearLayout llItemName, @NonNull LinearLayout llItemOrderRemarks,
      @NonNull LinearLayout llItemPhone, @NonNull LinearLayout llItemPicVote,
      @NonNull LinearLayout llItemPicture, @NonNull LinearLayout llItemProvince,
      @NonNull LinearLayout llItemPurchaser, @NonNull LinearLayout llItemPurchaserPhone,
      @NonNull LinearLayout llItemQq, @NonNull LinearLayout llItemQrCodes,
      @NonNull LinearLayout llItemReceiveAddress, @NonNull LinearLayout llItemScore,
      @NonNull LinearLayout llItemShortAnswer, @NonNull LinearLayout llItemSingleChoice,
      @NonNull LinearLayout llItemTextVote, @NonNull LinearLayout llItemTime,
      @NonNull LinearLayout llItemTitle, @NonNull LinearLayout llItemUpload,
      @NonNull LinearLayout llItemVideo, @NonNull LinearLayout llItemVideoVote,
      @NonNull LinearLayout llItemVoteCountDown, @NonNull LinearLayout llItemVoteStatistics,
      @NonNull LinearLayout llItemWechat, @NonNull LinearLayout llItemWords,
      @NonNull LinearLayout llService, @NonNull LinearLayout llSmsVerification,
      @NonNull LinearLayout llSponsor, @NonNull RelativeLayout top) {
    // Plain field copies with no checks; bind has already rejected nulls before this runs.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSave = ivSave;
    this.ivService = ivService;
    this.ivSms = ivSms;
    this.ivSponsor = ivSponsor;
    this.ivStatistics = ivStatistics;
    this.ivVideo = ivVideo;
    this.ivVoteCountDown = ivVoteCountDown;
    this.llItemAgeScope = llItemAgeScope;
    this.llItemBigPicVote = llItemBigPicVote;
    this.llItemBlanks = llItemBlanks;
    this.llItemBlanksHorizontally = llItemBlanksHorizontally;
    this.llItemCommodity = llItemCommodity;
    this.llItemDate = llItemDate;
    this.llItemDrop = llItemDrop;
    this.llItemGender = llItemGender;
    this.llItemIdCard = llItemIdCard;
    this.llItemMultiChoice = llItemMultiChoice;
    this.llItemMultipleBlanks = llItemMultipleBlanks;
    this.llItemName = llItemName;
    this.llItemOrderRemarks = llItemOrderRemarks;
    this.llItemPhone = llItemPhone;
    this.llItemPicVote = llItemPicVote;
    this.llItemPicture = llItemPicture;
    this.llItemProvince = llItemProvince;
    this.llItemPurchaser = llItemPurchaser;
    this.llItemPurchaserPhone = llItemPurchaserPhone;
    this.llItemQq = llItemQq;
    this.llItemQrCodes = llItemQrCodes;
    this.llItemReceiveAddress = llItemReceiveAddress;
    this.llItemScore = llItemScore;
    this.llItemShortAnswer = llItemShortAnswer;
    this.llItemSingleChoice = llItemSingleChoice;
    this.llItemTextVote = llItemTextVote;
    this.llItemTime = llItemTime;
    this.llItemTitle = llItemTitle;
    this.llItemUpload = llItemUpload;
    this.llItemVideo = llItemVideo;
    this.llItemVideoVote = llItemVideoVote;
    this.llItemVoteCountDown = llItemVoteCountDown;
    this.llItemVoteStatistics = llItemVoteStatistics;
    this.llItemWechat = llItemWechat;
    this.llItemWords = llItemWords;
    this.llService = llService;
    this.llSmsVerification = llSmsVerification;
    this.llSponsor = llSponsor;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy, so changes made through it
    // show on screen.
    return rootView;
  }

  @NonNull
  public static DialogFormAddWidgetNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup from which to build layout params for the
    // root, so the layout attributes on the root element are not turned into params here.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the code calls parent.addView on
   * it without a check.
   */
  @NonNull
  public static DialogFormAddWidgetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the root's
    // XML while still returning the inflated root itself; with true, the inflater would return
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(LayoutIds.dialog_form_add_widget_new, parent, false);
    // Attaching by hand after inflating keeps the returned root the same whether or not it is
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing an ID can throw even after root was added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, for example one built elsewhere from this layout;
   * passing a root that is not a LinearLayout fails with ClassCastException at the cast in the
   * final return.
   */
  @NonNull
  public static DialogFormAddWidgetNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing ID ends the lookup with an exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw; id still holds the ID that was just tried.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found,
      // not the one before it.
      id = ViewIds.iv_close;
      // findChildViewById returns its result typed as the local variable's class, so a view that
      // has this ID but is of another class fails with ClassCastException at this assignment
      // rather than a null check.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: if iv_close is found but iv_save is not, the break runs with id equal to
      // ViewIds.iv_save, and the exception message names that entry.
      id = ViewIds.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = ViewIds.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = ViewIds.iv_sms;
      ImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = ViewIds.iv_sponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = ViewIds.iv_statistics;
      ImageView ivStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistics == null) {
        break missingId;
      }

      id = ViewIds.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = ViewIds.iv_vote_count_down;
      ImageView ivVoteCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteCountDown == null) {
        break missingId;
      }

      // From here on, the lookups return LinearLayout row containers; the pattern is the same, and
      // the order only decides which missing ID is reported first.
      id = ViewIds.ll_item_age_scope;
      LinearLayout llItemAgeScope = ViewBindings.findChildViewById(rootView, id);
      if (llItemAgeScope == null) {
        break missingId;
      }

      id = ViewIds.ll_item_big_pic_vote;
      LinearLayout llItemBigPicVote = ViewBindings.findChildViewById(rootView, id);
      if (llItemBigPicVote == null) {
        break missingId;
      }

      id = ViewIds.ll_item_blanks;
      LinearLayout llItemBlanks = ViewBindings.findChildViewById(rootView, id);
      if (llItemBlanks == null) {
        break missingId;
      }

      id = ViewIds.ll_item_blanks_horizontally;
      LinearLayout llItemBlanksHorizontally = ViewBindings.findChildViewById(rootView, id);
      if (llItemBlanksHorizontally == null) {
        break missingId;
      }

      id = ViewIds.ll_item_commodity;
      LinearLayout llItemCommodity = ViewBindings.findChildViewById(rootView, id);
      if (llItemCommodity == null) {
        break missingId;
      }

      id = ViewIds.ll_item_date;
      LinearLayout llItemDate = ViewBindings.findChildViewById(rootView, id);
      if (llItemDate == null) {
        break missingId;
      }

      id = ViewIds.ll_item_drop;
      LinearLayout llItemDrop = ViewBindings.findChildViewById(rootView, id);
      if (llItemDrop == null) {
        break missingId;
      }

      id = ViewIds.ll_item_gender;
      LinearLayout llItemGender = ViewBindings.findChildViewById(rootView, id);
      if (llItemGender == null) {
        break missingId;
      }

      id = ViewIds.ll_item_id_card;
      LinearLayout llItemIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llItemIdCard == null) {
        break missingId;
      }

      id = ViewIds.ll_item_multi_choice;
      LinearLayout llItemMultiChoice = ViewBindings.findChildViewById(rootView, id);
      if (llItemMultiChoice == null) {
        break missingId;
      }

      id = ViewIds.ll_item_multiple_blanks;
      LinearLayout llItemMultipleBlanks = ViewBindings.findChildViewById(rootView, id);
      if (llItemMultipleBlanks == null) {
        break missingId;
      }

      id = ViewIds.ll_item_name;
      LinearLayout llItemName = ViewBindings.findChildViewById(rootView, id);
      if (llItemName == null) {
        break missingId;
      }

      id = ViewIds.ll_item_order_remarks;
      LinearLayout llItemOrderRemarks = ViewBindings.findChildViewById(rootView, id);
      if (llItemOrderRemarks == null) {
        break missingId;
      }

      id = ViewIds.ll_item_phone;
      LinearLayout llItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (llItemPhone == null) {
        break missingId;
      }

      id = ViewIds.ll_item_pic_vote;
      LinearLayout llItemPicVote = ViewBindings.findChildViewById(rootView, id);
      if (llItemPicVote == null) {
        break missingId;
      }

      id = ViewIds.ll_item_picture;
      LinearLayout llItemPicture = ViewBindings.findChildViewById(rootView, id);
      if (llItemPicture == null) {
        break missingId;
      }

      id = ViewIds.ll_item_province;
      LinearLayout llItemProvince = ViewBindings.findChildViewById(rootView, id);
      if (llItemProvince == null) {
        break missingId;
      }

      id = ViewIds.ll_item_purchaser;
      LinearLayout llItemPurchaser = ViewBindings.findChildViewById(rootView, id);
      if (llItemPurchaser == null) {
        break missingId;
      }

      id = ViewIds.ll_item_purchaser_phone;
      LinearLayout llItemPurchaserPhone = ViewBindings.findChildViewById(rootView, id);
      if (llItemPurchaserPhone == null) {
        break missingId;
      }

      id = ViewIds.ll_item_qq;
      LinearLayout llItemQq = ViewBindings.findChildViewById(rootView, id);
      if (llItemQq == null) {
        break missingId;
      }

      id = ViewIds.ll_item_qr_codes;
      LinearLayout llItemQrCodes = ViewBindings.findChildViewById(rootView, id);
      if (llItemQrCodes == null) {
        break missingId;
      }

      id = ViewIds.ll_item_receive_address;
      LinearLayout llItemReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (llItemReceiveAddress == null) {
        break missingId;
      }

      id = ViewIds.ll_item_score;
      LinearLayout llItemScore = ViewBindings.findChildViewById(rootView, id);
      if (llItemScore == null) {
        break missingId;
      }

      id = ViewIds.ll_item_short_answer;
      LinearLayout llItemShortAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llItemShortAnswer == null) {
        break missingId;
      }

      id = ViewIds.ll_item_single_choice;
      LinearLayout llItemSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (llItemSingleChoice == null) {
        break missingId;
      }

      id = ViewIds.ll_item_text_vote;
      LinearLayout llItemTextVote = ViewBindings.findChildViewById(rootView, id);
      if (llItemTextVote == null) {
        break missingId;
      }

      id = ViewIds.ll_item_time;
      LinearLayout llItemTime = ViewBindings.findChildViewById(rootView, id);
      if (llItemTime == null) {
        break missingId;
      }

      id = ViewIds.ll_item_title;
      LinearLayout llItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (llItemTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_item_upload;
      LinearLayout llItemUpload = ViewBindings.findChildViewById(rootView, id);
      if (llItemUpload == null) {
        break missingId;
      }

      id = ViewIds.ll_item_video;
      LinearLayout llItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (llItemVideo == null) {
        break missingId;
      }

      id = ViewIds.ll_item_video_vote;
      LinearLayout llItemVideoVote = ViewBindings.findChildViewById(rootView, id);
      if (llItemVideoVote == null) {
        break missingId;
      }

      id = ViewIds.ll_item_vote_count_down;
      LinearLayout llItemVoteCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llItemVoteCountDown == null) {
        break missingId;
      }

      id = ViewIds.ll_item_vote_statistics;
      LinearLayout llItemVoteStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llItemVoteStatistics == null) {
        break missingId;
      }

      id = ViewIds.ll_item_wechat;
      LinearLayout llItemWechat = ViewBindings.findChildViewById(rootView, id);
      if (llItemWechat == null) {
        break missingId;
      }

      id = ViewIds.ll_item_words;
      LinearLayout llItemWords = ViewBindings.findChildViewById(rootView, id);
      if (llItemWords == null) {
        break missingId;
      }

      // The service, SMS verification and sponsor containers are looked up after all the llItem
      // rows; a missing one here is reported only if every row above was found.
      id = ViewIds.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = ViewIds.ll_sms_verification;
      LinearLayout llSmsVerification = ViewBindings.findChildViewById(rootView, id);
      if (llSmsVerification == null) {
        break missingId;
      }

      id = ViewIds.ll_sponsor;
      LinearLayout llSponsor = ViewBindings.findChildViewById(rootView, id);
      if (llSponsor == null) {
        break missingId;
      }

      // Checked last, so a missing top is reported only when every other required view exists.
      id = ViewIds.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null here; the argument
      // order must match the constructor's parameter order.
      return new DialogFormAddWidgetNewBinding((LinearLayout) rootView, ivClose, ivSave, ivService,
          ivSms, ivSponsor, ivStatistics, ivVideo, ivVoteCountDown, llItemAgeScope, llItemBigPicVote,
          llItemBlanks, llItemBlanksHorizontally, llItemCommodity, llItemDate, llItemDrop,
          llItemGender, llItemIdCard, llItemMultiChoice, llItemMultipleBlanks, llItemName,
          llItemOrderRemarks, llItemPhone, llItemPicVote, llItemPicture, llItemProvince,
          llItemPurchaser, llItemPurchaserPhone, llItemQq, llItemQrCodes, llItemReceiveAddress,
          llItemScore, llItemShortAnswer, llItemSingleChoice, llItemTextVote, llItemTime,
          llItemTitle, llItemUpload, llItemVideo, llItemVideoVote, llItemVoteCountDown,
          llItemVoteStatistics, llItemWechat, llItemWords, llService, llSmsVerification, llSponsor,
          top);
    }
    // getResourceName turns the numeric ID into its package, type and entry name for the message;
    // if the ID is not known to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown, not returned, so a caller of bind or inflate gets either a
    // complete binding or this exception, never a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
