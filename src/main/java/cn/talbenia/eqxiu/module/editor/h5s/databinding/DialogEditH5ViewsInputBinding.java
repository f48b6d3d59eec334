/*
 * Wraps an inflated dialog layout and exposes its child views as typed, final fields, so callers
 * can skip repeated id lookups and casts. Creation goes inflate(inflater) to inflate(inflater,
 * parent, attach) to bind(root), and bind is the only caller of the private constructor. bind
 * looks up each required child by id under the given root and hands them to the constructor in one
 * call. If any child is absent, no instance is built and an exception names the id that failed.
 * The root must be a LinearLayout, because bind casts it to one.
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
 * Holds references only; it never re-queries the view tree, so a view that is removed or replaced
 * after binding keeps its old reference here.
 */
public final class DialogEditH5ViewsInputBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editBack;

  @NonNull
  public final ImageView editSave;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout editTop;

  /**
   * The only field typed as EditText, so callers can read and set editable text through it without
   * a cast.
   */
  @NonNull
  public final EditText etSetInitialTimes;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivInitTimeQuestion;

  /**
   * Typed as plain View, unlike the other iv-prefixed fields, so callers get only the View API
   * here and must cast to use ImageView methods.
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
  public final ImageView ivSelectIconBgColor;

  @NonNull
  public final ImageView ivSelectNumberFormat;

  @NonNull
  public final ImageView ivSelectTextColor;

  /**
   * A KeyboardPanel from the base widget library, not a framework view, so bind only succeeds when
   * the layout's view with this id is of that class.
   */
  @NonNull
  public final KeyboardPanel keyboard;

  @NonNull
  public final LinearLayout llBgColor;

  @NonNull
  public final LinearLayout llBorderColor;

  @NonNull
  public final LinearLayout llClickTimeParent;

  @NonNull
  public final LinearLayout llColorParentOne;

  @NonNull
  public final LinearLayout llColorParentThree;

  @NonNull
  public final LinearLayout llColorParentTwo;

  @NonNull
  public final LinearLayout llIconLayout;

  @NonNull
  public final LinearLayout llIconLayoutTwo;

  @NonNull
  public final LinearLayout llNumberFormat;

  @NonNull
  public final LinearLayout llNumberFormatTwo;

  @NonNull
  public final LinearLayout llSubjectColor;

  @NonNull
  public final RelativeLayout rlAddTimes;

  @NonNull
  public final RelativeLayout rlInitialNumber;

  @NonNull
  public final RelativeLayout rlSubtract;

  @NonNull
  public final TextView textIconLayout;

  @NonNull
  public final TextView textNumberFormat;

  @NonNull
  public final TextView tvTitleInitialTimes;

  @NonNull
  public final View viewBgColor;

  @NonNull
  public final View viewBorderColor;

  @NonNull
  public final View viewTextColor;

  /**
   * Private, so instances come only from bind; every field is therefore non-null once an object
   * exists. The 35 child parameters after the root are in declaration order, and bind must pass
   * them in that same order.
   */
  private DialogEditH5ViewsInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView editBack,
      @NonNull ImageView editSave, @NonNull TextView editText, @NonNull RelativeLayout editTop,
      @NonNull EditText etSetInitialTimes, @NonNull ImageView ivAdd,
      @NonNull ImageView ivInitTimeQuestion, @NonNull View ivLoc, @NonNull ImageView ivMinus,
      @NonNull ImageView ivSelectBgColor, @NonNull ImageView ivSelectBorderColor,
      @NonNull ImageView ivSelectIconBgColor, @NonNull ImageView ivSelectNumberFormat,
      @NonNull ImageView ivSelectTextColor, @NonNull KeyboardPanel keyboard,
      @NonNull LinearLayout llBgColor, @NonNull LinearLayout llBorderColor,
      @NonNull LinearLayout llClickTimeParent, @NonNull LinearLayout llColorParentOne,
      @NonNull LinearLayout llColorParentThree, @NonNull LinearLayout llColorParentTwo,
      @NonNull LinearLayout llIconLayout, @NonNull LinearLayout llIconLayoutTwo,
      @NonNull LinearLayout llNumberFormat, @NonNull LinearLayout llNumberFormatTwo,
      @NonNull LinearLayout llSubjectColor, @NonNull RelativeLayout rlAddTimes,
      @NonNull RelativeLayout rlInitialNumber, @NonNull RelativeLayout rlSubtract,
      @NonNull TextView textIconLayout, @NonNull TextView textNumberFormat,
      @NonNull TextView tvTitleInitialTimes, @NonNull View viewBgColor,
      @NonNull View viewBorderColor, @NonNull View viewTextColor) {
    // Stores the references as given; nothing is copied or checked here, since bind has already
    // rejected null lookups.
    this.rootView = rootView;
    this.editBack = editBack;
    this.editSave = editSave;
    this.editText = editText;
    this.editTop = editTop;
    this.etSetInitialTimes = etSetInitialTimes;
    this.ivAdd = ivAdd;
    this.ivInitTimeQuestion = ivInitTimeQuestion;
    this.ivLoc = ivLoc;
    this.ivMinus = ivMinus;
    this.ivSelectBgColor = ivSelectBgColor;
    this.ivSelectBorderColor = ivSelectBorderColor;
    this.ivSelectIconBgColor = ivSelectIconBgColor;
    this.ivSelectNumberFormat = ivSelectNumberFormat;
    this.ivSelectTextColor = ivSelectTextColor;
    this.keyboard = keyboard;
    this.llBgColor = llBgColor;
    this.llBorderColor = llBorderColor;
    this.llClickTimeParent = llClickTimeParent;
    this.llColorParentOne = llColorParentOne;
    this.llColorParentThree = llColorParentThree;
    this.llColorParentTwo = llColorParentTwo;
    this.llIconLayout = llIconLayout;
    this.llIconLayoutTwo = llIconLayoutTwo;
    this.llNumberFormat = llNumberFormat;
    this.llNumberFormatTwo = llNumberFormatTwo;
    this.llSubjectColor = llSubjectColor;
    this.rlAddTimes = rlAddTimes;
    this.rlInitialNumber = rlInitialNumber;
    this.rlSubtract = rlSubtract;
    this.textIconLayout = textIconLayout;
    this.textNumberFormat = textNumberFormat;
    this.tvTitleInitialTimes = tvTitleInitialTimes;
    this.viewBgColor = viewBgColor;
    this.viewBorderColor = viewBorderColor;
    this.viewTextColor = viewTextColor;
  }

  /**
   * Returns the narrowed LinearLayout type instead of View, which ViewBinding's getRoot allows as
   * a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller must add it somewhere itself, for example as a dialog's content view.
   */
  @NonNull
  public static DialogEditH5ViewsInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly and a null parent throws there.
   */
  @NonNull
  public static DialogEditH5ViewsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only supplies layout params
    // for the root. Attaching is done by hand below so that bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.dialog_edit_h5_views_input, parent, false);
    if (attachToParent) {
      // Added after inflation but before bind, so a bind failure still leaves the root attached to
      // the parent.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate either returns a complete binding or
    // propagates that exception.
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first id with no view, and ClassCastException if a found
   * view or the root is not the expected type.
   */
  @NonNull
  public static DialogEditH5ViewsInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, never after, so its value at a break is exactly the
      // id that came back null.
      id = ViewIds.edit_back;
      // findChildViewById is generic; the assignment to ImageView inserts the cast, so a
      // non-ImageView with this id fails with ClassCastException rather than taking the missing-id
      // path.
      ImageView editBack = ViewBindings.findChildViewById(rootView, id);
      if (editBack == null) {
        break missingId;
      }

      id = ViewIds.edit_save;
      ImageView editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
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

      id = ViewIds.iv_loc;
      // Declared as View, so any view class with this id passes; only presence is checked.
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

      id = ViewIds.iv_select_icon_bg_color;
      ImageView ivSelectIconBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIconBgColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_number_format;
      ImageView ivSelectNumberFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectNumberFormat == null) {
        break missingId;
      }

      id = ViewIds.iv_select_text_color;
      ImageView ivSelectTextColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTextColor == null) {
        break missingId;
      }

      id = ViewIds.keyboard;
      // The type check happens at this assignment; a framework view carrying this id would throw
      // ClassCastException here.
      KeyboardPanel keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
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

      id = ViewIds.ll_icon_layout_two;
      LinearLayout llIconLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (llIconLayoutTwo == null) {
        break missingId;
      }

      id = ViewIds.ll_number_format;
      LinearLayout llNumberFormat = ViewBindings.findChildViewById(rootView, id);
      if (llNumberFormat == null) {
        break missingId;
      }

      id = ViewIds.ll_number_format_two;
      LinearLayout llNumberFormatTwo = ViewBindings.findChildViewById(rootView, id);
      if (llNumberFormatTwo == null) {
        break missingId;
      }

      id = ViewIds.ll_subject_color;
      LinearLayout llSubjectColor = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectColor == null) {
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

      id = ViewIds.text_icon_layout;
      TextView textIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (textIconLayout == null) {
        break missingId;
      }

      id = ViewIds.text_number_format;
      TextView textNumberFormat = ViewBindings.findChildViewById(rootView, id);
      if (textNumberFormat == null) {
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

      // The last required lookup; once it passes, every local is non-null and the constructor call
      // below cannot receive a null.
      id = ViewIds.view_text_color;
      View viewTextColor = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups succeed, so a wrong root class is reported
      // after any missing-id error. Many arguments share a type, so swapping two ImageViews or
      // LinearLayouts still compiles and silently binds the wrong views.
      return new DialogEditH5ViewsInputBinding((LinearLayout) rootView, editBack, editSave,
          editText, editTop, etSetInitialTimes, ivAdd, ivInitTimeQuestion, ivLoc, ivMinus,
          ivSelectBgColor, ivSelectBorderColor, ivSelectIconBgColor, ivSelectNumberFormat,
          ivSelectTextColor, keyboard, llBgColor, llBorderColor, llClickTimeParent,
          llColorParentOne, llColorParentThree, llColorParentTwo, llIconLayout, llIconLayoutTwo,
          llNumberFormat, llNumberFormatTwo, llSubjectColor, rlAddTimes, rlInitialNumber,
          rlSubtract, textIconLayout, textNumberFormat, tvTitleInitialTimes, viewBgColor,
          viewBorderColor, viewTextColor);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the message;
    // getResourceName itself throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type, so callers handling a bad layout must catch that
    // rather than a custom exception; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
