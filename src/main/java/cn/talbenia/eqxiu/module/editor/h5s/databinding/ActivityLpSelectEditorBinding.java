/*
 * Binds the activity_lp_select_editor layout to typed fields so callers reach its views without
 * repeated id lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up twenty-two children by id in a fixed order, stops at the first one that is absent,
 * and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor. The root is cast to RelativeLayout and stored twice, as rootView and as
 * hintLayoutRoot, and every field is final and set once.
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

public final class ActivityLpSelectEditorBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it with the same RelativeLayout object
   * it also stores in hintLayoutRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText hintEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ImageView hintQuestionIcon;

  @NonNull
  public final ImageView optionRandomCheckbox;

  @NonNull
  public final ImageView selectMustFillCheckbox;

  @NonNull
  public final LinearLayout hintLinearLayout;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout hintLayoutRoot;

  @NonNull
  public final RelativeLayout hintParentLayout;

  @NonNull
  public final RelativeLayout leastParentLayout;

  @NonNull
  public final RelativeLayout mustFillParentLayout;

  @NonNull
  public final RelativeLayout optionRandomLayout;

  @NonNull
  public final RelativeLayout selectEditParentLayout;

  @NonNull
  public final RelativeLayout titleParentLayout;

  /**
   * Typed as the project's TitleBar, so the view under title_bar must be that class or bind fails
   * on the cast.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView hintTitleText;

  @NonNull
  public final TextView npsTipText;

  @NonNull
  public final TextView optionRandomText;

  @NonNull
  public final TextView selectAddOrDealText;

  @NonNull
  public final TextView editTitleText;

  @NonNull
  public final TextView leastButtonText;

  @NonNull
  public final TextView leastTitleText;

  @NonNull
  public final TextView mustFillText;

  @NonNull
  public final TextView selectTitleText;

  /**
   * Private, so only bind creates instances, and only after all required views were found. It
   * stores the arguments as given and checks nothing.
   */
  private ActivityLpSelectEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText hintEditText, @NonNull EditText nameEditText,
      @NonNull ImageView hintQuestionIcon, @NonNull ImageView optionRandomCheckbox,
      @NonNull ImageView selectMustFillCheckbox, @NonNull LinearLayout hintLinearLayout,
      @NonNull RelativeLayout hintLayoutRoot, @NonNull RelativeLayout hintParentLayout,
      @NonNull RelativeLayout leastParentLayout, @NonNull RelativeLayout mustFillParentLayout,
      @NonNull RelativeLayout optionRandomLayout, @NonNull RelativeLayout selectEditParentLayout,
      @NonNull RelativeLayout titleParentLayout, @NonNull TitleBar titleBar,
      @NonNull TextView hintTitleText, @NonNull TextView npsTipText,
      @NonNull TextView optionRandomText, @NonNull TextView selectAddOrDealText,
      @NonNull TextView editTitleText, @NonNull TextView leastButtonText,
      @NonNull TextView leastTitleText, @NonNull TextView mustFillText,
      @NonNull TextView selectTitleText) {
    this.rootView = rootView;
    this.hintEditText = hintEditText;
    this.nameEditText = nameEditText;
    this.hintQuestionIcon = hintQuestionIcon;
    this.optionRandomCheckbox = optionRandomCheckbox;
    this.selectMustFillCheckbox = selectMustFillCheckbox;
    this.hintLinearLayout = hintLinearLayout;
    this.hintLayoutRoot = hintLayoutRoot;
    this.hintParentLayout = hintParentLayout;
    this.leastParentLayout = leastParentLayout;
    this.mustFillParentLayout = mustFillParentLayout;
    this.optionRandomLayout = optionRandomLayout;
    this.selectEditParentLayout = selectEditParentLayout;
    this.titleParentLayout = titleParentLayout;
    this.titleBar = titleBar;
    this.hintTitleText = hintTitleText;
    this.npsTipText = npsTipText;
    this.optionRandomText = optionRandomText;
    this.selectAddOrDealText = selectAddOrDealText;
    this.editTitleText = editTitleText;
    this.leastButtonText = leastButtonText;
    this.leastTitleText = leastTitleText;
    this.mustFillText = mustFillText;
    this.selectTitleText = selectTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object as hintLayoutRoot.
    return rootView;
  }

  @NonNull
  public static ActivityLpSelectEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpSelectEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params and inflate returns the
    // layout root rather than the parent, which bind needs.
    View root = inflater.inflate(LayoutIds.activity_lp_select_editor, parent, false);
    // Passing true requires a non-null parent, because parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLpSelectEditorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Each step writes id before searching, so when a break leaves this block, id still names the
    // view that was absent. For example, if et_name is missing, et_hint was found, id equals
    // ViewIds.et_name, and no later lookup runs.
    missingId: {
      id = ViewIds.et_hint;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException instead of breaking out.
      EditText hintEditText = ViewBindings.findChildViewById(rootView, id);
      if (hintEditText == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = ViewIds.iv_hint_question;
      ImageView hintQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintQuestionIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_option_random_checkbox;
      ImageView optionRandomCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionRandomCheckbox == null) {
        break missingId;
      }

      id = ViewIds.iv_select_must_fill_checkbox;
      ImageView selectMustFillCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectMustFillCheckbox == null) {
        break missingId;
      }

      id = ViewIds.ll_hint_parent;
      LinearLayout hintLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLinearLayout == null) {
        break missingId;
      }

      // The root is cast here, after the six lookups above, so a root that is not a RelativeLayout
      // fails with ClassCastException only once those six were found. No id is checked for it.
      RelativeLayout hintLayoutRoot = (RelativeLayout) rootView;

      id = ViewIds.rl_hint_parent;
      RelativeLayout hintParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintParentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_least_parent;
      RelativeLayout leastParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (leastParentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_must_fill_parent;
      RelativeLayout mustFillParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mustFillParentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_option_random;
      RelativeLayout optionRandomLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionRandomLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_select_edit_parent;
      RelativeLayout selectEditParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectEditParentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title_parent;
      RelativeLayout titleParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleParentLayout == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_hint_title;
      TextView hintTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hintTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_nps_tip_info;
      TextView npsTipText = ViewBindings.findChildViewById(rootView, id);
      if (npsTipText == null) {
        break missingId;
      }

      id = ViewIds.tv_option_random;
      TextView optionRandomText = ViewBindings.findChildViewById(rootView, id);
      if (optionRandomText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_add_or_deal;
      TextView selectAddOrDealText = ViewBindings.findChildViewById(rootView, id);
      if (selectAddOrDealText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_edit_title;
      TextView editTitleText = ViewBindings.findChildViewById(rootView, id);
      if (editTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_least_button;
      TextView leastButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leastButtonText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_least_title;
      TextView leastTitleText = ViewBindings.findChildViewById(rootView, id);
      if (leastTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_must_fill;
      TextView mustFillText = ViewBindings.findChildViewById(rootView, id);
      if (mustFillText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_title;
      TextView selectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. hintLayoutRoot goes in twice,
      // first as rootView and again for its own field.
      return new ActivityLpSelectEditorBinding(hintLayoutRoot, hintEditText, nameEditText,
          hintQuestionIcon, optionRandomCheckbox, selectMustFillCheckbox, hintLinearLayout,
          hintLayoutRoot, hintParentLayout, leastParentLayout, mustFillParentLayout,
          optionRandomLayout, selectEditParentLayout, titleParentLayout, titleBar, hintTitleText,
          npsTipText, optionRandomText, selectAddOrDealText, editTitleText, leastButtonText,
          leastTitleText, mustFillText, selectTitleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. The message is the fixed prefix followed by the resource
    // name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
