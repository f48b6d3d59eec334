/*
 * Gives typed access to each view of the dialog_edit_h5_agree layout, so callers read fields
 * instead of repeating id lookups. Both inflate methods inflate that layout and pass its root to
 * bind. bind looks up each required child id in alphabetical id order, stops at the first id it
 * cannot find and throws a NullPointerException that names it. When every lookup succeeds, bind
 * passes all the views to the private constructor. The resulting object never changes: each field
 * is final and set once, and getRoot returns the inflated LinearLayout that contains all the other
 * views.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Implements ViewBinding so generic code can get the root of any binding through getRoot.
 * Instances come only from bind because the constructor is private, so every public field holds a
 * view that was actually found in the layout.
 */
public final class DialogEditH5AgreeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot. bind casts the view it
   * receives to LinearLayout, so a root of any other class fails with a ClassCastException before
   * any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editBack;

  @NonNull
  public final ImageView editSave;

  @NonNull
  public final RelativeLayout editTop;

  @NonNull
  public final EditText etSetInitialTimes;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivInitTimeQuestion;

  @NonNull
  public final ImageView ivLeftRightLayout;

  /**
   * Declared as a plain View rather than an ImageView, so the iv_loc lookup accepts any view class
   * with that id. Code that needs ImageView methods has to cast it first.
   */
  @NonNull
  public final View ivLoc;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivSelectBgColor;

  @NonNull
  public final ImageView ivSelectBorderColor;

  @NonNull
  public final ImageView ivSelectTextColor;

  @NonNull
  public final ImageView ivTopBottomLayout;

  /**
   * Custom panel class from the base widget library. A view carrying the keyboard id that is of
   * another class fails its cast when bind assigns it to this type.
   */
  @NonNull
  public final KeyboardPanel keyboard;

  @NonNull
  public final LinearLayout llAgreeTypeFinger;

  @NonNull
  public final LinearLayout llAgreeTypeFlower;

  @NonNull
  public final LinearLayout llAgreeTypeLove;

  @NonNull
  public final LinearLayout llAgreeTypeRedFlag;

  @NonNull
  public final LinearLayout llBgColor;

  @NonNull
  public final LinearLayout llBorderColor;

  @NonNull
  public final LinearLayout llClickTimeParent;

  /**
   * Declared in the order one, three, two because fields, constructor parameters and lookups in
   * bind all follow the alphabetical order of the ids, not the numeric meaning of the names.
   */
  @NonNull
  public final LinearLayout llColorParentOne;

  @NonNull
  public final LinearLayout llColorParentThree;

  @NonNull
  public final LinearLayout llColorParentTwo;

  @NonNull
  public final LinearLayout llIconLayout;

  @NonNull
  public final LinearLayout llLeftRightLayout;

  @NonNull
  public final LinearLayout llSubjectColor;

  @NonNull
  public final LinearLayout llTopBottomLayout;

  @NonNull
  public final RelativeLayout rlAddTimes;

  @NonNull
  public final RelativeLayout rlInitialNumber;

  @NonNull
  public final RelativeLayout rlSubtract;

  @NonNull
  public final TextView tvTitleInitialTimes;

  @NonNull
  public final View viewBgColor;

  @NonNull
  public final View viewBorderColor;

  @NonNull
  public final View viewTextColor;

  /**
   * Only stores its arguments and never checks them, so bind must null-check each view before
   * calling it. Several neighbouring parameters share a type, so a swapped argument would still
   * compile.
   */
  private DialogEditH5AgreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView editBack,
      @NonNull ImageView editSave, @NonNull RelativeLayout editTop,
      @NonNull EditText etSetInitialTimes, @NonNull ImageView ivAdd,
      @NonNull ImageView ivInitTimeQuestion, @NonNull ImageView ivLeftRightLayout,
      @NonNull View ivLoc, @NonNull ImageView ivMinus, @NonNull ImageView ivSelectBgColor,
      @NonNull ImageView ivSelectBorderColor, @NonNull ImageView ivSelectTextColor,
      @NonNull ImageView ivTopBottomLayout, @NonNull KeyboardPanel keyboard,
      @NonNull LinearLayout llAgreeTypeFinger, @NonNull LinearLayout llAgreeTypeFlower,
      @NonNull LinearLayout llAgreeTypeLove, @NonNull LinearLayout llAgreeTypeRedFlag,
      @NonNull LinearLayout llBgColor, @NonNull LinearLayout llBorderColor,
      @NonNull LinearLayout llClickTimeParent, @NonNull LinearLayout llColorParentOne,
      @NonNull LinearLayout llColorParentThree, @NonNull LinearLayout llColorParentTwo,
      @NonNull LinearLayout llIconLayout, @NonNull LinearLayout llLeftRightLayout,
      @NonNull LinearLayout llSubjectColor, @NonNull LinearLayout llTopBottomLayout,
      @NonNull RelativeLayout rlAddTimes, @NonNull RelativeLayout rlInitialNumber,
      @NonNull RelativeLayout rlSubtract, @NonNull TextView tvTitleInitialTimes,
      @NonNull View viewBgColor, @NonNull View viewBorderColor, @NonNull View viewTextColor) {
    this.rootView = rootView;
    this.editBack = editBack;
    this.editSave = editSave;
    this.editTop = editTop;
    this.etSetInitialTimes = etSetInitialTimes;
    this.ivAdd = ivAdd;
    this.ivInitTimeQuestion = ivInitTimeQuestion;
    this.ivLeftRightLayout = ivLeftRightLayout;
    this.ivLoc = ivLoc;
    this.ivMinus = ivMinus;
    this.ivSelectBgColor = ivSelectBgColor;
    this.ivSelectBorderColor = ivSelectBorderColor;
    this.ivSelectTextColor = ivSelectTextColor;
    this.ivTopBottomLayout = ivTopBottomLayout;
    this.keyboard = keyboard;
    this.llAgreeTypeFinger = llAgreeTypeFinger;
    this.llAgreeTypeFlower = llAgreeTypeFlower;
    this.llAgreeTypeLove = llAgreeTypeLove;
    this.llAgreeTypeRedFlag = llAgreeTypeRedFlag;
    this.llBgColor = llBgColor;
    this.llBorderColor = llBorderColor;
    this.llClickTimeParent = llClickTimeParent;
    this.llColorParentOne = llColorParentOne;
    this.llColorParentThree = llColorParentThree;
    this.llColorParentTwo = llColorParentTwo;
    this.llIconLayout = llIconLayout;
    this.llLeftRightLayout = llLeftRightLayout;
    this.llSubjectColor = llSubjectColor;
    this.llTopBottomLayout = llTopBottomLayout;
    this.rlAddTimes = rlAddTimes;
    this.rlInitialNumber = rlInitialNumber;
    this.rlSubtract = rlSubtract;
    this.tvTitleInitialTimes = tvTitleInitialTimes;
    this.viewBgColor = viewBgColor;
    this.viewBorderColor = viewBorderColor;
    this.viewTextColor = viewTextColor;
  }

  /**
   * Returns the same LinearLayout on every call. Every bound field was found beneath this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout parameters declared on the XML
   * root are not applied by the inflater.
   */
  @NonNull
  public static DialogEditH5AgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout parameters; inflation itself never
   * attaches. When attachToParent is true, addView is called on parent, so a null parent is valid
   * only when attachToParent is false.
   */
  @NonNull
  public static DialogEditH5AgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_edit_h5_agree, parent, false);
    // Attaching here rather than in the inflater keeps root pointing at the layout's own root.
    // With attach set to true, the inflater would have returned the parent, and bind would have
    // received the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, not just on results of inflate. Each id is
   * searched beneath rootView, and the match must be of the field's declared type; otherwise the
   * generic lookup's result fails its cast with a ClassCastException.
   */
  @NonNull
  public static DialogEditH5AgreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label missingId and the String missingId after the block are in separate Java
    // namespaces, so they do not clash. Control reaches the code after the block only through a
    // break.
    missingId: {
      // Example: if edit_back is found but edit_save is not, id holds edit_save when the break
      // runs. The remaining lookups are skipped, and the exception names edit_save even if later
      // ids are missing too.
      id = ViewIds.edit_back;
      ImageView editBack = ViewBindings.findChildViewById(rootView, id);
      if (editBack == null) {
        break missingId;
      }

      id = ViewIds.edit_save;
      ImageView editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      id = ViewIds.edit_top;
      RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
      if (editTop == null) {
        break missingId;
      }

      id = ViewIds.et_set_initial_times;
      EditText etSetInitialTimes = ViewBindings.findChildViewById(rootView, id);
      if (etSetInitialTimes == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_init_time_question;
      ImageView ivInitTimeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivInitTimeQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_left_right_layout;
      ImageView ivLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRightLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_loc;
      View ivLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivLoc == null) {
        break missingId;
      }

      id = ViewIds.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = ViewIds.iv_select_bg_color;
      ImageView ivSelectBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBgColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_border_color;
      ImageView ivSelectBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBorderColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_text_color;
      ImageView ivSelectTextColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTextColor == null) {
        break missingId;
      }

      id = ViewIds.iv_top_bottom_layout;
      ImageView ivTopBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBottomLayout == null) {
        break missingId;
      }

      // Must be a KeyboardPanel, since the lookup result is assigned to that type.
      id = ViewIds.keyboard;
      KeyboardPanel keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = ViewIds.ll_agree_type_finger;
      LinearLayout llAgreeTypeFinger = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeTypeFinger == null) {
        break missingId;
      }

      id = ViewIds.ll_agree_type_flower;
      LinearLayout llAgreeTypeFlower = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeTypeFlower == null) {
        break missingId;
      }

      id = ViewIds.ll_agree_type_love;
      LinearLayout llAgreeTypeLove = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeTypeLove == null) {
        break missingId;
      }

      id = ViewIds.ll_agree_type_red_flag;
      LinearLayout llAgreeTypeRedFlag = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeTypeRedFlag == null) {
        break missingId;
      }

      id = ViewIds.ll_bg_color;
      LinearLayout llBgColor = ViewBindings.findChildViewById(rootView, id);
      if (llBgColor == null) {
        break missingId;
      }

      id = ViewIds.ll_border_color;
      LinearLayout llBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (llBorderColor == null) {
        break missingId;
      }

      id = ViewIds.ll_click_time_parent;
      LinearLayout llClickTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llClickTimeParent == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_one;
      LinearLayout llColorParentOne = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentOne == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_three;
      LinearLayout llColorParentThree = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentThree == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_two;
      LinearLayout llColorParentTwo = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentTwo == null) {
        break missingId;
      }

      id = ViewIds.ll_icon_layout;
      LinearLayout llIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (llIconLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_left_right_layout;
      LinearLayout llLeftRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_subject_color;
      LinearLayout llSubjectColor = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectColor == null) {
        break missingId;
      }

      id = ViewIds.ll_top_bottom_layout;
      LinearLayout llTopBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopBottomLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_add_times;
      RelativeLayout rlAddTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlAddTimes == null) {
        break missingId;
      }

      id = ViewIds.rl_initial_number;
      RelativeLayout rlInitialNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlInitialNumber == null) {
        break missingId;
      }

      id = ViewIds.rl_subtract;
      RelativeLayout rlSubtract = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtract == null) {
        break missingId;
      }

      id = ViewIds.tv_title_initial_times;
      TextView tvTitleInitialTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInitialTimes == null) {
        break missingId;
      }

      id = ViewIds.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      id = ViewIds.view_border_color;
      View viewBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderColor == null) {
        break missingId;
      }

      id = ViewIds.view_text_color;
      View viewTextColor = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null views. The argument order must match
      // the constructor's parameter order exactly.
      return new DialogEditH5AgreeBinding((LinearLayout) rootView, editBack, editSave, editTop,
          etSetInitialTimes, ivAdd, ivInitTimeQuestion, ivLeftRightLayout, ivLoc, ivMinus,
          ivSelectBgColor, ivSelectBorderColor, ivSelectTextColor, ivTopBottomLayout, keyboard,
          llAgreeTypeFinger, llAgreeTypeFlower, llAgreeTypeLove, llAgreeTypeRedFlag, llBgColor,
          llBorderColor, llClickTimeParent, llColorParentOne, llColorParentThree, llColorParentTwo,
          llIconLayout, llLeftRightLayout, llSubjectColor, llTopBottomLayout, rlAddTimes,
          rlInitialNumber, rlSubtract, tvTitleInitialTimes, viewBgColor, viewBorderColor,
          viewTextColor);
    }
    // Turns the numeric id of the first missing view into its full resource name (package, type
    // and entry) for the message. id always holds that view's id here, because each break follows
    // the assignment just above it.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure shows up when the binding is created, not later when a missing field is used.
    // Every id listed above must therefore stay in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
