/*
 * Holds typed references to the views of the dialog_h5_select_editor layout, so callers can reach
 * them without doing their own lookups. The inflate overloads inflate that layout and hand its
 * root to bind. bind finds every required child by ID, then passes them all, plus the root cast to
 * RelativeLayout, to the private constructor. Every field is final and set once there, so a
 * binding is a fixed snapshot of one inflated view tree. If any child is absent, bind throws
 * instead of returning a partial binding, so each inflation needs its own binding.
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

import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidgetSingleLine;
import cn.talbenia.eqxiu.lib.base.widget.MaxHeightRecyclerView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class DialogH5SelectEditorBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object as the public rootLayout field,
   * since bind casts the one rootView for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ColorSelectWidgetSingleLine cswSubjectColor;

  @NonNull
  public final ColorSelectWidgetSingleLine cswTitleColor;

  /**
   * The declared type is enforced when bind assigns the lookup result, so a view of another class
   * under this ID fails with ClassCastException rather than being bound.
   */
  @NonNull
  public final MaxHeightRecyclerView editSelectRecyclerview;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout etSingleMultipleChoice;

  @NonNull
  public final ImageView ivEditBack;

  @NonNull
  public final ImageView ivEditEnsure;

  @NonNull
  public final ImageView ivMultipleChoice;

  @NonNull
  public final ImageView ivSelectBorderColor;

  @NonNull
  public final ImageView ivSelectMustFillCheckbox;

  @NonNull
  public final ImageView ivSelectOption;

  @NonNull
  public final ImageView ivSelectSubjectColor;

  @NonNull
  public final ImageView ivSelectTitleColor;

  @NonNull
  public final ImageView ivSingleChoice;

  @NonNull
  public final LinearLayout llAddSelect;

  @NonNull
  public final LinearLayout llBorderColor;

  @NonNull
  public final LinearLayout llChoiceParent;

  @NonNull
  public final LinearLayout llColorParentOne;

  @NonNull
  public final LinearLayout llColorParentThree;

  @NonNull
  public final LinearLayout llColorParentTwo;

  @NonNull
  public final LinearLayout llDefultOption;

  @NonNull
  public final LinearLayout llDropParent;

  @NonNull
  public final LinearLayout llMultipleChoice;

  @NonNull
  public final LinearLayout llName;

  /**
   * Public alias of the root. It holds the same RelativeLayout as the private root field, so
   * changes made through either reach one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout llSingleChoice;

  @NonNull
  public final LinearLayout llSingleMultipleChoice;

  @NonNull
  public final LinearLayout llSubjectColor;

  @NonNull
  public final LinearLayout llTitleColor;

  @NonNull
  public final RelativeLayout rlDefaultOption;

  @NonNull
  public final RelativeLayout rlMustFillParent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAddSelect;

  @NonNull
  public final TextView tvDefaultOption;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final TextView tvMultipleChoice;

  @NonNull
  public final TextView tvNameDefault;

  @NonNull
  public final TextView tvSelectMustFill;

  @NonNull
  public final TextView tvSelectOption;

  @NonNull
  public final TextView tvSelectSet;

  @NonNull
  public final TextView tvSingleChoice;

  /**
   * These three are typed as plain View, so bind accepts a view of any class under their IDs.
   */
  @NonNull
  public final View viewBorderColor;

  @NonNull
  public final View viewSubjectColor;

  @NonNull
  public final View viewTitleColor;

  private DialogH5SelectEditorBinding(@NonNull RelativeLayout root,
      @NonNull ColorSelectWidgetSingleLine cswSubjectColor,
      @NonNull ColorSelectWidgetSingleLine cswTitleColor,
      @NonNull MaxHeightRecyclerView editSelectRecyclerview, @NonNull EditText etName,
      @NonNull RelativeLayout etSingleMultipleChoice, @NonNull ImageView ivEditBack,
      @NonNull ImageView ivEditEnsure, @NonNull ImageView ivMultipleChoice,
      @NonNull ImageView ivSelectBorderColor, @NonNull ImageView ivSelectMustFillCheckbox,
      @NonNull ImageView ivSelectOption, @NonNull ImageView ivSelectSubjectColor,
      @NonNull ImageView ivSelectTitleColor, @NonNull ImageView ivSingleChoice,
      @NonNull LinearLayout llAddSelect, @NonNull LinearLayout llBorderColor,
      @NonNull LinearLayout llChoiceParent, @NonNull LinearLayout llColorParentOne,
      @NonNull LinearLayout llColorParentThree, @NonNull LinearLayout llColorParentTwo,
      @NonNull LinearLayout llDefultOption, @NonNull LinearLayout llDropParent,
      @NonNull LinearLayout llMultipleChoice, @NonNull LinearLayout llName,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout llSingleChoice,
      @NonNull LinearLayout llSingleMultipleChoice, @NonNull LinearLayout llSubjectColor,
      @NonNull LinearLayout llTitleColor, @NonNull RelativeLayout rlDefaultOption,
      @NonNull RelativeLayout rlMustFillParent, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvAddSelect, @NonNull TextView tvDefaultOption,
      @NonNull TextView tvEditTitle, @NonNull TextView tvMultipleChoice,
      @NonNull TextView tvNameDefault, @NonNull TextView tvSelectMustFill,
      @NonNull TextView tvSelectOption, @NonNull TextView tvSelectSet,
      @NonNull TextView tvSingleChoice, @NonNull View viewBorderColor,
      @NonNull View viewSubjectColor, @NonNull View viewTitleColor) {
    // Plain field copies with no checks of their own, because the null checks already happened in
    // bind.
    this.root = root;
    this.cswSubjectColor = cswSubjectColor;
    this.cswTitleColor = cswTitleColor;
    this.editSelectRecyclerview = editSelectRecyclerview;
    this.etName = etName;
    this.etSingleMultipleChoice = etSingleMultipleChoice;
    this.ivEditBack = ivEditBack;
    this.ivEditEnsure = ivEditEnsure;
    this.ivMultipleChoice = ivMultipleChoice;
    this.ivSelectBorderColor = ivSelectBorderColor;
    this.ivSelectMustFillCheckbox = ivSelectMustFillCheckbox;
    this.ivSelectOption = ivSelectOption;
    this.ivSelectSubjectColor = ivSelectSubjectColor;
    this.ivSelectTitleColor = ivSelectTitleColor;
    this.ivSingleChoice = ivSingleChoice;
    this.llAddSelect = llAddSelect;
    this.llBorderColor = llBorderColor;
    this.llChoiceParent = llChoiceParent;
    this.llColorParentOne = llColorParentOne;
    this.llColorParentThree = llColorParentThree;
    this.llColorParentTwo = llColorParentTwo;
    this.llDefultOption = llDefultOption;
    this.llDropParent = llDropParent;
    this.llMultipleChoice = llMultipleChoice;
    this.llName = llName;
    this.rootLayout = rootLayout;
    this.llSingleChoice = llSingleChoice;
    this.llSingleMultipleChoice = llSingleMultipleChoice;
    this.llSubjectColor = llSubjectColor;
    this.llTitleColor = llTitleColor;
    this.rlDefaultOption = rlDefaultOption;
    this.rlMustFillParent = rlMustFillParent;
    this.rlTitle = rlTitle;
    this.tvAddSelect = tvAddSelect;
    this.tvDefaultOption = tvDefaultOption;
    this.tvEditTitle = tvEditTitle;
    this.tvMultipleChoice = tvMultipleChoice;
    this.tvNameDefault = tvNameDefault;
    this.tvSelectMustFill = tvSelectMustFill;
    this.tvSelectOption = tvSelectOption;
    this.tvSelectSet = tvSelectSet;
    this.tvSingleChoice = tvSingleChoice;
    this.viewBorderColor = viewBorderColor;
    this.viewSubjectColor = viewSubjectColor;
    this.viewTitleColor = viewTitleColor;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; the object is the one bind cast, so
   * it is the root that inflate produced.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no parent to build layout
   * params from, and the view is left detached for the caller to add somewhere.
   */
  @NonNull
  public static DialogH5SelectEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5SelectEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done afterwards by addView. This way the
    // inflater returns the layout root itself rather than the parent, which bind needs, while a
    // given parent still supplies layout params for the root.
    View root = inflater.inflate(LayoutIds.dialog_h5_select_editor, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is only detected once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogH5SelectEditorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    // break leaves the labeled block as soon as a lookup returns null. Only a complete pass
    // reaches the return inside the block; every break falls through to the exception after it.
    missingId: {
      // id is assigned before each lookup so that after a break it still names the ID that failed.
      // For example, if the two color widgets and the recycler view are found but et_name is not,
      // id holds ViewIds.et_name when control leaves the block.
      id = ViewIds.csw_subject_color;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // result is checked against this variable's type at the assignment.
      ColorSelectWidgetSingleLine cswSubjectColor = ViewBindings.findChildViewById(rootView, id);
      if (cswSubjectColor == null) {
        break missingId;
      }

      // When several IDs are missing, only the first in this fixed sequence is reported, so the
      // error names one view at a time.
      id = ViewIds.csw_title_color;
      ColorSelectWidgetSingleLine cswTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (cswTitleColor == null) {
        break missingId;
      }

      id = ViewIds.edit_select_recyclerview;
      MaxHeightRecyclerView editSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (editSelectRecyclerview == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.et_single_multiple_choice;
      RelativeLayout etSingleMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (etSingleMultipleChoice == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_back;
      ImageView ivEditBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBack == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_ensure;
      ImageView ivEditEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEnsure == null) {
        break missingId;
      }

      id = ViewIds.iv_multiple_choice;
      ImageView ivMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleChoice == null) {
        break missingId;
      }

      id = ViewIds.iv_select_border_color;
      ImageView ivSelectBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBorderColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_must_fill_checkbox;
      ImageView ivSelectMustFillCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMustFillCheckbox == null) {
        break missingId;
      }

      id = ViewIds.iv_select_option;
      ImageView ivSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOption == null) {
        break missingId;
      }

      id = ViewIds.iv_select_subject_color;
      ImageView ivSelectSubjectColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSubjectColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_title_color;
      ImageView ivSelectTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTitleColor == null) {
        break missingId;
      }

      id = ViewIds.iv_single_choice;
      ImageView ivSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleChoice == null) {
        break missingId;
      }

      id = ViewIds.ll_add_select;
      LinearLayout llAddSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAddSelect == null) {
        break missingId;
      }

      id = ViewIds.ll_border_color;
      LinearLayout llBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (llBorderColor == null) {
        break missingId;
      }

      id = ViewIds.ll_choice_parent;
      LinearLayout llChoiceParent = ViewBindings.findChildViewById(rootView, id);
      if (llChoiceParent == null) {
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

      id = ViewIds.ll_defult_option;
      LinearLayout llDefultOption = ViewBindings.findChildViewById(rootView, id);
      if (llDefultOption == null) {
        break missingId;
      }

      id = ViewIds.ll_drop_parent;
      LinearLayout llDropParent = ViewBindings.findChildViewById(rootView, id);
      if (llDropParent == null) {
        break missingId;
      }

      id = ViewIds.ll_multiple_choice;
      LinearLayout llMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleChoice == null) {
        break missingId;
      }

      id = ViewIds.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // The root is obtained by a cast rather than a lookup, so it needs no null check. A root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining lookups
      // run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Because of where the cast sits, a missing ID earlier in the sequence is reported before a
      // wrong root type, while one from here on is only checked after the cast has succeeded.
      id = ViewIds.ll_single_choice;
      LinearLayout llSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (llSingleChoice == null) {
        break missingId;
      }

      id = ViewIds.ll_single_multiple_choice;
      LinearLayout llSingleMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (llSingleMultipleChoice == null) {
        break missingId;
      }

      id = ViewIds.ll_subject_color;
      LinearLayout llSubjectColor = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectColor == null) {
        break missingId;
      }

      id = ViewIds.ll_title_color;
      LinearLayout llTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (llTitleColor == null) {
        break missingId;
      }

      id = ViewIds.rl_default_option;
      RelativeLayout rlDefaultOption = ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultOption == null) {
        break missingId;
      }

      id = ViewIds.rl_must_fill_parent;
      RelativeLayout rlMustFillParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMustFillParent == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_add_select;
      TextView tvAddSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_default_option;
      TextView tvDefaultOption = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultOption == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_title;
      TextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_multiple_choice;
      TextView tvMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleChoice == null) {
        break missingId;
      }

      id = ViewIds.tv_name_default;
      TextView tvNameDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDefault == null) {
        break missingId;
      }

      id = ViewIds.tv_select_must_fill;
      TextView tvSelectMustFill = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMustFill == null) {
        break missingId;
      }

      id = ViewIds.tv_select_option;
      TextView tvSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption == null) {
        break missingId;
      }

      id = ViewIds.tv_select_set;
      TextView tvSelectSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSet == null) {
        break missingId;
      }

      id = ViewIds.tv_single_choice;
      TextView tvSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleChoice == null) {
        break missingId;
      }

      id = ViewIds.view_border_color;
      View viewBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderColor == null) {
        break missingId;
      }

      id = ViewIds.view_subject_color;
      View viewSubjectColor = ViewBindings.findChildViewById(rootView, id);
      if (viewSubjectColor == null) {
        break missingId;
      }

      // This is the last required view; passing this check means every lookup succeeded and the
      // binding can be built.
      id = ViewIds.view_title_color;
      View viewTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleColor == null) {
        break missingId;
      }

      // rootView is cast again for the root argument. It is the same object as rootLayout, so root
      // and rootLayout always refer to one view.
      return new DialogH5SelectEditorBinding((RelativeLayout) rootView, cswSubjectColor,
          cswTitleColor, editSelectRecyclerview, etName, etSingleMultipleChoice, ivEditBack,
          ivEditEnsure, ivMultipleChoice, ivSelectBorderColor, ivSelectMustFillCheckbox,
          ivSelectOption, ivSelectSubjectColor, ivSelectTitleColor, ivSingleChoice, llAddSelect,
          llBorderColor, llChoiceParent, llColorParentOne, llColorParentThree, llColorParentTwo,
          llDefultOption, llDropParent, llMultipleChoice, llName, rootLayout, llSingleChoice,
          llSingleMultipleChoice, llSubjectColor, llTitleColor, rlDefaultOption, rlMustFillParent,
          rlTitle, tvAddSelect, tvDefaultOption, tvEditTitle, tvMultipleChoice, tvNameDefault,
          tvSelectMustFill, tvSelectOption, tvSelectSet, tvSingleChoice, viewBorderColor,
          viewSubjectColor, viewTitleColor);
    }
    // Reached only through a break, so id holds the failing ID. getResourceName turns it into
    // Android's package:type/entry name, and it would itself throw Resources.NotFoundException if
    // id were not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means inflate and bind never hand back a binding with
    // missing views. The message carries the first missing ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
