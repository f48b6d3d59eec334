/*
 * Binds the activity_long_page_submit_editor layout, rooted in a LinearLayout, to twenty-one typed
 * child views: three EditTexts, three ImageViews, three LinearLayouts, three RelativeLayouts, a
 * TitleBar and eight TextViews. bind walks the IDs in a fixed sequence, breaks out of its labeled
 * block at the first one with no view, and then throws with that ID's resource name. Only when all
 * twenty-one resolve does it call the private constructor. inflate feeds the freshly inflated root
 * into the same check, so every instance holds non-null references into a single view tree.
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

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityLongPageSubmitEditorBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBottomShowHint;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSetOriginTimes;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivShowNumberOfCheckbox;

  @NonNull
  public final ImageView ivShowQuestion;

  @NonNull
  public final LinearLayout llClickTimeParent;

  @NonNull
  public final LinearLayout llSetHintParent;

  @NonNull
  public final LinearLayout llSetTimesParent;

  @NonNull
  public final RelativeLayout rlAddTimes;

  @NonNull
  public final RelativeLayout rlMustFillParent;

  @NonNull
  public final RelativeLayout rlSubtract;

  /**
   * Resolved from ViewIds.titleBar, the one ID in this layout without a type prefix such as et_,
   * iv_ or tv_.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBottomShowCount;

  @NonNull
  public final TextView tvFormRemindNotice;

  @NonNull
  public final TextView tvFormSubmitNotice;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvSelectMustFill;

  @NonNull
  public final TextView tvSubmitTitle;

  @NonNull
  public final TextView tvTitleInitialTimes;

  @NonNull
  public final TextView tvTitleSetHintContent;

  /**
   * Private and called only from bind once all twenty-one arguments have passed their null checks.
   * The arguments map to fields by position, and many neighbours share a type, so swapping two of
   * them would not be caught by the types and would silently bind the wrong view.
   */
  private ActivityLongPageSubmitEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBottomShowHint, @NonNull EditText etName,
      @NonNull EditText etSetOriginTimes, @NonNull ImageView ivMinus,
      @NonNull ImageView ivShowNumberOfCheckbox, @NonNull ImageView ivShowQuestion,
      @NonNull LinearLayout llClickTimeParent, @NonNull LinearLayout llSetHintParent,
      @NonNull LinearLayout llSetTimesParent, @NonNull RelativeLayout rlAddTimes,
      @NonNull RelativeLayout rlMustFillParent, @NonNull RelativeLayout rlSubtract,
      @NonNull TitleBar titleBar, @NonNull TextView tvBottomShowCount,
      @NonNull TextView tvFormRemindNotice, @NonNull TextView tvFormSubmitNotice,
      @NonNull TextView tvHintTitle, @NonNull TextView tvSelectMustFill,
      @NonNull TextView tvSubmitTitle, @NonNull TextView tvTitleInitialTimes,
      @NonNull TextView tvTitleSetHintContent) {
    this.rootView = rootView;
    this.etBottomShowHint = etBottomShowHint;
    this.etName = etName;
    this.etSetOriginTimes = etSetOriginTimes;
    this.ivMinus = ivMinus;
    this.ivShowNumberOfCheckbox = ivShowNumberOfCheckbox;
    this.ivShowQuestion = ivShowQuestion;
    this.llClickTimeParent = llClickTimeParent;
    this.llSetHintParent = llSetHintParent;
    this.llSetTimesParent = llSetTimesParent;
    this.rlAddTimes = rlAddTimes;
    this.rlMustFillParent = rlMustFillParent;
    this.rlSubtract = rlSubtract;
    this.titleBar = titleBar;
    this.tvBottomShowCount = tvBottomShowCount;
    this.tvFormRemindNotice = tvFormRemindNotice;
    this.tvFormSubmitNotice = tvFormSubmitNotice;
    this.tvHintTitle = tvHintTitle;
    this.tvSelectMustFill = tvSelectMustFill;
    this.tvSubmitTitle = tvSubmitTitle;
    this.tvTitleInitialTimes = tvTitleInitialTimes;
    this.tvTitleSetHintContent = tvTitleSetHintContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongPageSubmitEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root's layout attributes get no
    // parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongPageSubmitEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root rather than the parent;
    // bind must search that root, and the parent is used only to build LayoutParams.
    View root = inflater.inflate(LayoutIds.activity_long_page_submit_editor, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongPageSubmitEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The IDs are checked in sorted order of their names, so the reported view is the
    // alphabetically first one absent; with both et_name and tv_hint_title missing, the message
    // names et_name.
    missingId: {
      id = ViewIds.et_bottom_show_hint;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID; a view found with the ID but of a different type fails this assignment with
      // ClassCastException rather than breaking out.
      EditText etBottomShowHint = ViewBindings.findChildViewById(rootView, id);
      if (etBottomShowHint == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.et_set_origin_times;
      EditText etSetOriginTimes = ViewBindings.findChildViewById(rootView, id);
      if (etSetOriginTimes == null) {
        break missingId;
      }

      id = ViewIds.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = ViewIds.iv_show_number_of_checkbox;
      ImageView ivShowNumberOfCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNumberOfCheckbox == null) {
        break missingId;
      }

      id = ViewIds.iv_show_question;
      ImageView ivShowQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivShowQuestion == null) {
        break missingId;
      }

      id = ViewIds.ll_click_time_parent;
      LinearLayout llClickTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llClickTimeParent == null) {
        break missingId;
      }

      id = ViewIds.ll_set_hint_parent;
      LinearLayout llSetHintParent = ViewBindings.findChildViewById(rootView, id);
      if (llSetHintParent == null) {
        break missingId;
      }

      id = ViewIds.ll_set_times_parent;
      LinearLayout llSetTimesParent = ViewBindings.findChildViewById(rootView, id);
      if (llSetTimesParent == null) {
        break missingId;
      }

      id = ViewIds.rl_add_times;
      RelativeLayout rlAddTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlAddTimes == null) {
        break missingId;
      }

      id = ViewIds.rl_must_fill_parent;
      RelativeLayout rlMustFillParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMustFillParent == null) {
        break missingId;
      }

      id = ViewIds.rl_subtract;
      RelativeLayout rlSubtract = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtract == null) {
        break missingId;
      }

      // The same ViewIds.titleBar constant is used by the commodity-list binding, so both layouts
      // depend on that one ID name.
      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_bottom_show_count;
      TextView tvBottomShowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomShowCount == null) {
        break missingId;
      }

      id = ViewIds.tv_form_remind_notice;
      TextView tvFormRemindNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFormRemindNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_form_submit_notice;
      TextView tvFormSubmitNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSubmitNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_select_must_fill;
      TextView tvSelectMustFill = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMustFill == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_title;
      TextView tvSubmitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_initial_times;
      TextView tvTitleInitialTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInitialTimes == null) {
        break missingId;
      }

      id = ViewIds.tv_title_set_hint_content;
      TextView tvTitleSetHintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSetHintContent == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the LinearLayout cast throws
      // ClassCastException if the layout's root is of another type.
      return new ActivityLongPageSubmitEditorBinding((LinearLayout) rootView, etBottomShowHint,
          etName, etSetOriginTimes, ivMinus, ivShowNumberOfCheckbox, ivShowQuestion, llClickTimeParent,
          llSetHintParent, llSetTimesParent, rlAddTimes, rlMustFillParent, rlSubtract, titleBar,
          tvBottomShowCount, tvFormRemindNotice, tvFormSubmitNotice, tvHintTitle, tvSelectMustFill,
          tvSubmitTitle, tvTitleInitialTimes, tvTitleSetHintContent);
    }
    // id is left at the last ID attempted, which is the one with no view; getResourceName formats
    // it as package:id/name, and the resulting message tells which layout element to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
