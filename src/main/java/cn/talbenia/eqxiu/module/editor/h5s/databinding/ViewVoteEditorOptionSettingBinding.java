/*
 * Wraps a layout whose root is a LinearLayout and exposes 28 of its descendant views as final
 * fields, so callers can reach them without doing their own id lookups. Either inflate overload
 * ends in bind. bind looks up each child by id in field order and calls the private constructor
 * only once all 28 are found. If a child is missing, it throws a NullPointerException that names
 * that child's resource. The binding holds only these view references, and none of them is
 * reassigned after construction.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class ViewVoteEditorOptionSettingBinding implements ViewBinding {
  /**
   * The layout's top view. It is kept private and reached through getRoot, and bind fills it by
   * casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Like every public field here, this is set once in the constructor and is non-null for the
   * binding's lifetime, because bind rejects any missing view before constructing.
   */
  @NonNull
  public final EditText searchHintInput;

  @NonNull
  public final LinearLayout arrangeModeLayout;

  @NonNull
  public final LinearLayout maxChooseCntLayout;

  @NonNull
  public final LinearLayout minChooseCntLayout;

  @NonNull
  public final LinearLayout searchHintLayout;

  @NonNull
  public final LinearLayout signBtnColorLayout;

  @NonNull
  public final LinearLayout signUpDetailLayout;

  @NonNull
  public final LinearLayout signUpEndTimeLayout;

  @NonNull
  public final LinearLayout signUpStartTimeLayout;

  /**
   * This is bound to the id ll_sin_up_time_parent, so the field name and the resource id are
   * spelled differently. Search for the id when tracing it in the layout.
   */
  @NonNull
  public final LinearLayout signUpTimeParentLayout;

  @NonNull
  public final RadioButton multiChoiceRadio;

  @NonNull
  public final RadioButton singleChoiceRadio;

  /**
   * The type comes from the project's base widget package rather than the Android framework. It is
   * found under the id rcv.
   */
  @NonNull
  public final RoundCornerView roundCornerView;

  /**
   * This is held separately from multiChoiceRadio and singleChoiceRadio. Those two buttons are
   * looked up on their own ids, not reached through this group.
   */
  @NonNull
  public final RadioGroup choiceRadioGroup;

  @NonNull
  public final Switch allowOptionSearchSwitch;

  @NonNull
  public final Switch allowSignUpSwitch;

  @NonNull
  public final Switch notifySignUpResultSwitch;

  @NonNull
  public final Switch showVoteResultSwitch;

  @NonNull
  public final TextView listColumnText;

  @NonNull
  public final TextView maxChooseCntText;

  @NonNull
  public final TextView minChooseCntText;

  @NonNull
  public final TextView multiColumnText;

  @NonNull
  public final TextView signUpEndTimeText;

  @NonNull
  public final TextView signUpLimitText;

  @NonNull
  public final TextView signUpStartTimeText;

  @NonNull
  public final TextView signUpTimeLimitText;

  @NonNull
  public final TextView singleColumnText;

  @NonNull
  public final TextView voteOptionText;

  /**
   * Only bind calls this, after null-checking every argument. The parameter order mirrors the
   * field order and must stay in step with the single call in bind.
   */
  private ViewVoteEditorOptionSettingBinding(@NonNull LinearLayout root,
      @NonNull EditText searchHintInput, @NonNull LinearLayout arrangeModeLayout,
      @NonNull LinearLayout maxChooseCntLayout, @NonNull LinearLayout minChooseCntLayout,
      @NonNull LinearLayout searchHintLayout, @NonNull LinearLayout signBtnColorLayout,
      @NonNull LinearLayout signUpDetailLayout, @NonNull LinearLayout signUpEndTimeLayout,
      @NonNull LinearLayout signUpStartTimeLayout, @NonNull LinearLayout signUpTimeParentLayout,
      @NonNull RadioButton multiChoiceRadio, @NonNull RadioButton singleChoiceRadio,
      @NonNull RoundCornerView roundCornerView, @NonNull RadioGroup choiceRadioGroup,
      @NonNull Switch allowOptionSearchSwitch, @NonNull Switch allowSignUpSwitch,
      @NonNull Switch notifySignUpResultSwitch, @NonNull Switch showVoteResultSwitch,
      @NonNull TextView listColumnText, @NonNull TextView maxChooseCntText,
      @NonNull TextView minChooseCntText, @NonNull TextView multiColumnText,
      @NonNull TextView signUpEndTimeText, @NonNull TextView signUpLimitText,
      @NonNull TextView signUpStartTimeText, @NonNull TextView signUpTimeLimitText,
      @NonNull TextView singleColumnText, @NonNull TextView voteOptionText) {
    this.root = root;
    this.searchHintInput = searchHintInput;
    this.arrangeModeLayout = arrangeModeLayout;
    this.maxChooseCntLayout = maxChooseCntLayout;
    this.minChooseCntLayout = minChooseCntLayout;
    this.searchHintLayout = searchHintLayout;
    this.signBtnColorLayout = signBtnColorLayout;
    this.signUpDetailLayout = signUpDetailLayout;
    this.signUpEndTimeLayout = signUpEndTimeLayout;
    this.signUpStartTimeLayout = signUpStartTimeLayout;
    this.signUpTimeParentLayout = signUpTimeParentLayout;
    this.multiChoiceRadio = multiChoiceRadio;
    this.singleChoiceRadio = singleChoiceRadio;
    this.roundCornerView = roundCornerView;
    this.choiceRadioGroup = choiceRadioGroup;
    this.allowOptionSearchSwitch = allowOptionSearchSwitch;
    this.allowSignUpSwitch = allowSignUpSwitch;
    this.notifySignUpResultSwitch = notifySignUpResultSwitch;
    this.showVoteResultSwitch = showVoteResultSwitch;
    this.listColumnText = listColumnText;
    this.maxChooseCntText = maxChooseCntText;
    this.minChooseCntText = minChooseCntText;
    this.multiColumnText = multiColumnText;
    this.signUpEndTimeText = signUpEndTimeText;
    this.signUpLimitText = signUpLimitText;
    this.signUpStartTimeText = signUpStartTimeText;
    this.signUpTimeLimitText = signUpTimeLimitText;
    this.singleColumnText = singleColumnText;
    this.voteOptionText = voteOptionText;
  }

  /**
   * Returns exactly the view that bind received, so this is the view to add to a hierarchy or pass
   * as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Params are then
   * supplied by the caller, or as defaults by whatever container it is later added to.
   */
  @NonNull
  public static ViewVoteEditorOptionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When
   * attachToParent is false, parent only supplies layout params for the root.
   */
  @NonNull
  public static ViewVoteEditorOptionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. That way the inflater returns the
    // layout's own root rather than parent, and the root is what bind has to receive.
    View root = inflater.inflate(LayoutIds.view_vote_editor_option_setting, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation gives the same hierarchy as letting the inflater
      // attach it, while root still refers to the inflated view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from this layout. rootView must be a LinearLayout;
   * otherwise the cast in the final constructor call throws ClassCastException, but only after all
   * lookups have succeeded.
   */
  @NonNull
  public static ViewVoteEditorOptionSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
    // id is declared outside the labelled block so that it still holds the id of the failed lookup
    // after a break.
    missingId: {
      // Checks run in field order, so the error names the earliest missing view. For example, if
      // et_search_hint is present but ll_arrange_mode is absent, the block exits with id set to
      // ll_arrange_mode.
      id = ViewIds.et_search_hint;
      EditText searchHintInput = ViewBindings.findChildViewById(rootView, id);
      if (searchHintInput == null) {
        break missingId;
      }

      id = ViewIds.ll_arrange_mode;
      LinearLayout arrangeModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrangeModeLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_max_choose_cnt;
      LinearLayout maxChooseCntLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxChooseCntLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_min_choose_cnt;
      LinearLayout minChooseCntLayout = ViewBindings.findChildViewById(rootView, id);
      if (minChooseCntLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_search_hint;
      LinearLayout searchHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHintLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_sign_btn_color;
      LinearLayout signBtnColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (signBtnColorLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_sign_up_detail;
      LinearLayout signUpDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpDetailLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_sign_up_end_time;
      LinearLayout signUpEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpEndTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_sign_up_start_time;
      LinearLayout signUpStartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpStartTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_sin_up_time_parent;
      LinearLayout signUpTimeParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpTimeParentLayout == null) {
        break missingId;
      }

      id = ViewIds.rb_multi_choice;
      RadioButton multiChoiceRadio = ViewBindings.findChildViewById(rootView, id);
      if (multiChoiceRadio == null) {
        break missingId;
      }

      id = ViewIds.rb_single_choice;
      RadioButton singleChoiceRadio = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceRadio == null) {
        break missingId;
      }

      id = ViewIds.rcv;
      RoundCornerView roundCornerView = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerView == null) {
        break missingId;
      }

      id = ViewIds.rg_choice;
      RadioGroup choiceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceRadioGroup == null) {
        break missingId;
      }

      id = ViewIds.switch_allow_option_search;
      Switch allowOptionSearchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowOptionSearchSwitch == null) {
        break missingId;
      }

      id = ViewIds.switch_allow_sign_up;
      Switch allowSignUpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowSignUpSwitch == null) {
        break missingId;
      }

      id = ViewIds.switch_notify_sign_up_result;
      Switch notifySignUpResultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySignUpResultSwitch == null) {
        break missingId;
      }

      id = ViewIds.switch_show_vote_result;
      Switch showVoteResultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showVoteResultSwitch == null) {
        break missingId;
      }

      id = ViewIds.tv_list_column;
      TextView listColumnText = ViewBindings.findChildViewById(rootView, id);
      if (listColumnText == null) {
        break missingId;
      }

      id = ViewIds.tv_max_choose_cnt;
      TextView maxChooseCntText = ViewBindings.findChildViewById(rootView, id);
      if (maxChooseCntText == null) {
        break missingId;
      }

      id = ViewIds.tv_min_choose_cnt;
      TextView minChooseCntText = ViewBindings.findChildViewById(rootView, id);
      if (minChooseCntText == null) {
        break missingId;
      }

      id = ViewIds.tv_multi_column;
      TextView multiColumnText = ViewBindings.findChildViewById(rootView, id);
      if (multiColumnText == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_up_end_time;
      TextView signUpEndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (signUpEndTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_up_limit;
      TextView signUpLimitText = ViewBindings.findChildViewById(rootView, id);
      if (signUpLimitText == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_up_start_time;
      TextView signUpStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (signUpStartTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_sign_up_time_limit;
      TextView signUpTimeLimitText = ViewBindings.findChildViewById(rootView, id);
      if (signUpTimeLimitText == null) {
        break missingId;
      }

      id = ViewIds.tv_single_column;
      TextView singleColumnText = ViewBindings.findChildViewById(rootView, id);
      if (singleColumnText == null) {
        break missingId;
      }

      id = ViewIds.tv_vote_option;
      TextView voteOptionText = ViewBindings.findChildViewById(rootView, id);
      if (voteOptionText == null) {
        break missingId;
      }

      // This is reached only when all 28 lookups returned views. Many neighbouring parameters
      // share a type, so swapping two of them would still compile; the argument order must match
      // the constructor exactly.
      return new ViewVoteEditorOptionSettingBinding((LinearLayout) rootView, searchHintInput,
          arrangeModeLayout, maxChooseCntLayout, minChooseCntLayout, searchHintLayout,
          signBtnColorLayout, signUpDetailLayout, signUpEndTimeLayout, signUpStartTimeLayout,
          signUpTimeParentLayout, multiChoiceRadio, singleChoiceRadio, roundCornerView,
          choiceRadioGroup, allowOptionSearchSwitch, allowSignUpSwitch, notifySignUpResultSwitch,
          showVoteResultSwitch, listColumnText, maxChooseCntText, minChooseCntText, multiColumnText,
          signUpEndTimeText, signUpLimitText, signUpStartTimeText, signUpTimeLimitText,
          singleColumnText, voteOptionText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller never receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
