/*
 * Binds the views of the activity_create_card layout to typed final fields, so callers reach them
 * without their own findViewById calls. Callers get an instance from an inflate method, which
 * inflates the layout and passes its root to bind, or from bind directly on a root they already
 * inflated. bind requires the root itself to be a KeyboardPanel. It then looks up each required
 * child id in a fixed order, casting each result to its field type. It throws a
 * NullPointerException naming the first id it cannot find. The private constructor is reached only
 * from bind, so every instance holds all of its views non-null.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CustomEditText;
import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel;

import com.flyco.tablayout.SegmentTabLayout;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

/**
 * Fields are public and final: holders read views directly but can never swap one out, and getRoot
 * meets the ViewBinding contract with the panel root.
 */
public final class ActivityCreateCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the same root view into both this field
   * and keyboardPanel, so the two always refer to one object.
   */
  @NonNull
  private final KeyboardPanel rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it aliases rootView.
   */
  @NonNull
  public final KeyboardPanel keyboardPanel;

  /**
   * Bound from the create_card_top id rather than an id matching the field name; renaming either
   * the id or the field means updating bind by hand.
   */
  @NonNull
  public final RelativeLayout createCardLayout;

  @NonNull
  public final CustomEditText etCardContent;

  @NonNull
  public final CustomEditText etCardFromWho;

  @NonNull
  public final CustomEditText etCardToWho;

  @NonNull
  public final View headerLine;

  /**
   * Bound from the ic_keyboard id, whose name differs from the field's.
   */
  @NonNull
  public final ImageView ivKeyboardIcon;

  @NonNull
  public final ImageView ivAddRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearContent;

  @NonNull
  public final ImageView ivIconBlessing;

  @NonNull
  public final ImageView ivPlayRecord;

  @NonNull
  public final ImageView ivRemoveRecord;

  @NonNull
  public final RelativeLayout keyboardLayoutHead;

  @NonNull
  public final ListView layoutList;

  @NonNull
  public final LinearLayout llRecordContainer;

  /**
   * ll_root names a child inside the layout, not the binding root; the binding root is the
   * KeyboardPanel held in rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlCardContent;

  /**
   * Typed as LinearLayout, unlike the RelativeLayout fields beside it, so the view declared under
   * rl_card_from_who must be a LinearLayout or subclass or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlCardFromWho;

  @NonNull
  public final RelativeLayout rlCardToWho;

  @NonNull
  public final RelativeLayout rlPlayRecordContainer;

  @NonNull
  public final TextView setText;

  @NonNull
  public final SegmentTabLayout stlReceiver;

  @NonNull
  public final TextView tvBlessing;

  @NonNull
  public final TextView tvCardContentCounter;

  @NonNull
  public final TextView tvCardFromWhoCounter;

  @NonNull
  public final TextView tvCardToWho;

  @NonNull
  public final TextView tvCardToWhoCounter;

  @NonNull
  public final TextView tvContentTitle;

  /**
   * Typed as Button, so the view declared under tv_create must be a Button or subclass for bind to
   * succeed.
   */
  @NonNull
  public final Button tvCreate;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReceiverTitle;

  @NonNull
  public final TextView tvRecordLength;

  @NonNull
  public final TextView tvSenderTitle;

  /**
   * Only assigns fields; bind is its sole caller and passes the root twice, as rootView and
   * keyboardPanel, plus views it has already null-checked.
   */
  private ActivityCreateCardBinding(@NonNull KeyboardPanel rootView,
      @NonNull KeyboardPanel keyboardPanel, @NonNull RelativeLayout createCardLayout,
      @NonNull CustomEditText etCardContent, @NonNull CustomEditText etCardFromWho,
      @NonNull CustomEditText etCardToWho, @NonNull View headerLine,
      @NonNull ImageView ivKeyboardIcon, @NonNull ImageView ivAddRecord, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearContent, @NonNull ImageView ivIconBlessing,
      @NonNull ImageView ivPlayRecord, @NonNull ImageView ivRemoveRecord,
      @NonNull RelativeLayout keyboardLayoutHead, @NonNull ListView layoutList,
      @NonNull LinearLayout llRecordContainer, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlCardContent, @NonNull LinearLayout rlCardFromWho,
      @NonNull RelativeLayout rlCardToWho, @NonNull RelativeLayout rlPlayRecordContainer,
      @NonNull TextView setText, @NonNull SegmentTabLayout stlReceiver,
      @NonNull TextView tvBlessing, @NonNull TextView tvCardContentCounter,
      @NonNull TextView tvCardFromWhoCounter, @NonNull TextView tvCardToWho,
      @NonNull TextView tvCardToWhoCounter, @NonNull TextView tvContentTitle,
      @NonNull Button tvCreate, @NonNull TextView tvFinish, @NonNull TextView tvNext,
      @NonNull TextView tvReceiverTitle, @NonNull TextView tvRecordLength,
      @NonNull TextView tvSenderTitle) {
    this.rootView = rootView;
    this.keyboardPanel = keyboardPanel;
    this.createCardLayout = createCardLayout;
    this.etCardContent = etCardContent;
    this.etCardFromWho = etCardFromWho;
    this.etCardToWho = etCardToWho;
    this.headerLine = headerLine;
    this.ivKeyboardIcon = ivKeyboardIcon;
    this.ivAddRecord = ivAddRecord;
    this.ivBack = ivBack;
    this.ivClearContent = ivClearContent;
    this.ivIconBlessing = ivIconBlessing;
    this.ivPlayRecord = ivPlayRecord;
    this.ivRemoveRecord = ivRemoveRecord;
    this.keyboardLayoutHead = keyboardLayoutHead;
    this.layoutList = layoutList;
    this.llRecordContainer = llRecordContainer;
    this.llRoot = llRoot;
    this.rlCardContent = rlCardContent;
    this.rlCardFromWho = rlCardFromWho;
    this.rlCardToWho = rlCardToWho;
    this.rlPlayRecordContainer = rlPlayRecordContainer;
    this.setText = setText;
    this.stlReceiver = stlReceiver;
    this.tvBlessing = tvBlessing;
    this.tvCardContentCounter = tvCardContentCounter;
    this.tvCardFromWhoCounter = tvCardFromWhoCounter;
    this.tvCardToWho = tvCardToWho;
    this.tvCardToWhoCounter = tvCardToWhoCounter;
    this.tvContentTitle = tvContentTitle;
    this.tvCreate = tvCreate;
    this.tvFinish = tvFinish;
    this.tvNext = tvNext;
    this.tvReceiverTitle = tvReceiverTitle;
    this.tvRecordLength = tvRecordLength;
    this.tvSenderTitle = tvSenderTitle;
  }

  /**
   * Returns the exact view handed to bind, narrowed to KeyboardPanel through a covariant override
   * of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public KeyboardPanel getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not turned into
   * LayoutParams; whichever container later receives the root decides them.
   */
  @NonNull
  public static ActivityCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams from the root's XML attributes even though
   * attachment is done separately below.
   */
  @NonNull
  public static ActivityCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with it true would return parent
    // instead of the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(LayoutIds.activity_create_card, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent; a null parent
      // throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree has this layout's ids, not only one made by inflate. Ids are
   * checked in a fixed order and the method stops at the first missing one, so a tree lacking both
   * et_card_content and tv_next reports only et_card_content.
   */
  @NonNull
  public static ActivityCreateCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a KeyboardPanel fails with
      // ClassCastException even when every child id is present, and the missing-id report never
      // runs.
      KeyboardPanel keyboardPanel = (KeyboardPanel) rootView;

      // Each step stores its id in id before the lookup, so when a break fires, id holds exactly
      // the id that was not found.
      id = ResourceIds.create_card_top;
      // findChildViewById searches the root's descendants; the assignment casts the match to the
      // field type, so a view with this id but of another class throws ClassCastException instead
      // of yielding null.
      RelativeLayout createCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (createCardLayout == null) {
        break missingId;
      }

      id = ResourceIds.et_card_content;
      CustomEditText etCardContent = ViewBindings.findChildViewById(rootView, id);
      if (etCardContent == null) {
        break missingId;
      }

      id = ResourceIds.et_card_from_who;
      CustomEditText etCardFromWho = ViewBindings.findChildViewById(rootView, id);
      if (etCardFromWho == null) {
        break missingId;
      }

      id = ResourceIds.et_card_to_who;
      CustomEditText etCardToWho = ViewBindings.findChildViewById(rootView, id);
      if (etCardToWho == null) {
        break missingId;
      }

      id = ResourceIds.header_line;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = ResourceIds.ic_keyboard;
      ImageView ivKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_add_record;
      ImageView ivAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRecord == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      id = ResourceIds.iv_icon_blessing;
      ImageView ivIconBlessing = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBlessing == null) {
        break missingId;
      }

      id = ResourceIds.iv_play_record;
      ImageView ivPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRecord == null) {
        break missingId;
      }

      id = ResourceIds.iv_remove_record;
      ImageView ivRemoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveRecord == null) {
        break missingId;
      }

      id = ResourceIds.keyboard_layout_head;
      RelativeLayout keyboardLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayoutHead == null) {
        break missingId;
      }

      id = ResourceIds.layout_list;
      ListView layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = ResourceIds.ll_record_container;
      LinearLayout llRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordContainer == null) {
        break missingId;
      }

      // Looked up like the other children, so a layout where ll_root is missing fails here even
      // though the binding root itself is present.
      id = ResourceIds.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = ResourceIds.rl_card_content;
      RelativeLayout rlCardContent = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContent == null) {
        break missingId;
      }

      id = ResourceIds.rl_card_from_who;
      LinearLayout rlCardFromWho = ViewBindings.findChildViewById(rootView, id);
      if (rlCardFromWho == null) {
        break missingId;
      }

      id = ResourceIds.rl_card_to_who;
      RelativeLayout rlCardToWho = ViewBindings.findChildViewById(rootView, id);
      if (rlCardToWho == null) {
        break missingId;
      }

      id = ResourceIds.rl_play_record_container;
      RelativeLayout rlPlayRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayRecordContainer == null) {
        break missingId;
      }

      id = ResourceIds.set_text;
      TextView setText = ViewBindings.findChildViewById(rootView, id);
      if (setText == null) {
        break missingId;
      }

      id = ResourceIds.stl_receiver;
      // SegmentTabLayout comes from the imported tab layout library, so the view under
      // stl_receiver must be that class or a subclass.
      SegmentTabLayout stlReceiver = ViewBindings.findChildViewById(rootView, id);
      if (stlReceiver == null) {
        break missingId;
      }

      id = ResourceIds.tv_blessing;
      TextView tvBlessing = ViewBindings.findChildViewById(rootView, id);
      if (tvBlessing == null) {
        break missingId;
      }

      id = ResourceIds.tv_card_content_counter;
      TextView tvCardContentCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCardContentCounter == null) {
        break missingId;
      }

      id = ResourceIds.tv_card_from_who_counter;
      TextView tvCardFromWhoCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCardFromWhoCounter == null) {
        break missingId;
      }

      id = ResourceIds.tv_card_to_who;
      TextView tvCardToWho = ViewBindings.findChildViewById(rootView, id);
      if (tvCardToWho == null) {
        break missingId;
      }

      id = ResourceIds.tv_card_to_who_counter;
      TextView tvCardToWhoCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCardToWhoCounter == null) {
        break missingId;
      }

      id = ResourceIds.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_create;
      // Found under tv_create but assigned to a Button, following the same cast rule as every
      // other lookup.
      Button tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = ResourceIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ResourceIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ResourceIds.tv_receiver_title;
      TextView tvReceiverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_record_length;
      TextView tvRecordLength = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLength == null) {
        break missingId;
      }

      id = ResourceIds.tv_sender_title;
      TextView tvSenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, once cast for rootView and once already cast as
      // keyboardPanel, so both fields point at the same panel.
      return new ActivityCreateCardBinding((KeyboardPanel) rootView, keyboardPanel,
          createCardLayout, etCardContent, etCardFromWho, etCardToWho, headerLine, ivKeyboardIcon,
          ivAddRecord, ivBack, ivClearContent, ivIconBlessing, ivPlayRecord, ivRemoveRecord,
          keyboardLayoutHead, layoutList, llRecordContainer, llRoot, rlCardContent, rlCardFromWho,
          rlCardToWho, rlPlayRecordContainer, setText, stlReceiver, tvBlessing, tvCardContentCounter,
          tvCardFromWhoCounter, tvCardToWho, tvCardToWhoCounter, tvContentTitle, tvCreate, tvFinish,
          tvNext, tvReceiverTitle, tvRecordLength, tvSenderTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and an id these resources don't know makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resolved name; for example a
    // tree without tv_record_length fails with a message ending in that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
