/*
 * Holds typed references to the views of one inflated editor layout (two text inputs, a must-fill
 * toggle image, a progress bar, a title bar and several text and container rows), so callers reach
 * each widget without repeated lookups. A caller gets an instance from inflate, which inflates the
 * layout and hands the root to bind, or from bind directly on a view already inflated from that
 * layout. bind looks up twenty child ids in a fixed order and builds the object only when every
 * one is found; otherwise it throws, naming the first missing id. After construction the instance
 * holds only final references, so getRoot and the public fields can be read in any order.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityFormEditUpFileBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it, and the public rootView
   * field refers to this same object.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final android.widget.EditText hintEdit;

  @androidx.annotation.NonNull
  public final android.widget.EditText nameEdit;

  @androidx.annotation.NonNull
  public final android.widget.ImageView hintQuestionIcon;

  @androidx.annotation.NonNull
  public final android.widget.ImageView mustFillCheckbox;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout hintParent;

  /**
   * Not a child found by id: bind passes the cast root for both this and rootLayout, so rootView
   * and getRoot() are the same view.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout hintParentLayout;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout inputFileTypeLayout;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout maxUploadCountLayout;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout mustFillLayout;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout titleParentLayout;

  @androidx.annotation.NonNull
  public final TitleBar titleBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView formStyleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView formStyleSizeText;

  @androidx.annotation.NonNull
  public final android.widget.TextView hintTitleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView inputStyleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView selectMustFillText;

  @androidx.annotation.NonNull
  public final android.widget.TextView selectTitleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView sizeText;

  @androidx.annotation.NonNull
  public final android.widget.TextView usedSpaceText;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ActivityFormEditUpFileBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootLayout,
      @androidx.annotation.NonNull android.widget.EditText hintEdit,
      @androidx.annotation.NonNull android.widget.EditText nameEdit,
      @androidx.annotation.NonNull android.widget.ImageView hintQuestionIcon,
      @androidx.annotation.NonNull android.widget.ImageView mustFillCheckbox,
      @androidx.annotation.NonNull android.widget.LinearLayout hintParent,
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull android.widget.RelativeLayout hintParentLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout inputFileTypeLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout maxUploadCountLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout mustFillLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout titleParentLayout,
      @androidx.annotation.NonNull TitleBar titleBar, @androidx.annotation.NonNull android.widget.TextView formStyleText,
      @androidx.annotation.NonNull android.widget.TextView formStyleSizeText,
      @androidx.annotation.NonNull android.widget.TextView hintTitleText,
      @androidx.annotation.NonNull android.widget.TextView inputStyleText,
      @androidx.annotation.NonNull android.widget.TextView selectMustFillText,
      @androidx.annotation.NonNull android.widget.TextView selectTitleText,
      @androidx.annotation.NonNull android.widget.TextView sizeText,
      @androidx.annotation.NonNull android.widget.TextView usedSpaceText) {
    this.rootLayout = rootLayout;
    this.hintEdit = hintEdit;
    this.nameEdit = nameEdit;
    this.hintQuestionIcon = hintQuestionIcon;
    this.mustFillCheckbox = mustFillCheckbox;
    this.hintParent = hintParent;
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.hintParentLayout = hintParentLayout;
    this.inputFileTypeLayout = inputFileTypeLayout;
    this.maxUploadCountLayout = maxUploadCountLayout;
    this.mustFillLayout = mustFillLayout;
    this.titleParentLayout = titleParentLayout;
    this.titleBar = titleBar;
    this.formStyleText = formStyleText;
    this.formStyleSizeText = formStyleSizeText;
    this.hintTitleText = hintTitleText;
    this.inputStyleText = inputStyleText;
    this.selectMustFillText = selectMustFillText;
    this.selectTitleText = selectTitleText;
    this.sizeText = sizeText;
    this.usedSpaceText = usedSpaceText;
  }

  /**
   * Returns the top of the inflated tree, which is the view a caller hands to setContentView or
   * adds to a container.
   */
  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Uses a null parent and no attach, so the root gets no layout params from a container and is
   * left for the caller to place.
   */
  @androidx.annotation.NonNull
  public static ActivityFormEditUpFileBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityFormEditUpFileBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params that fit
    // parent without adding the view, and makes it return the layout root rather than parent; the
    // addView below does the attaching.
    View root = inflater.inflate(LayoutIds.activity_form_edit_up_file, parent, false);
    // attachToParent true needs a non-null parent; the one-argument overload passes false, so its
    // null parent never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any expected id fails here instead
    // of at the first use of that field.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that contains every listed id. Lookups run in the order
   * below, so if both et_hint and et_name were absent the error would name et_hint.
   */
  @androidx.annotation.NonNull
  public static ActivityFormEditUpFileBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the id that failed;
    // the code after this block runs only on a break, since the success path returns from inside.
    missingId: {
      id = ViewIds.et_hint;
      // findChildViewById searches the tree under rootView by id only; the result goes into a
      // typed local, so a view with the right id but the wrong class fails with ClassCastException
      // instead of the missing-id error.
      android.widget.EditText hintEdit = ViewBindings.findChildViewById(rootView, id);
      if (hintEdit == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      android.widget.EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_hint_question;
      android.widget.ImageView hintQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintQuestionIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_select_must_fill_checkbox;
      android.widget.ImageView mustFillCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mustFillCheckbox == null) {
        break missingId;
      }

      id = ViewIds.ll_hint_parent;
      android.widget.LinearLayout hintParent = ViewBindings.findChildViewById(rootView, id);
      if (hintParent == null) {
        break missingId;
      }

      // The cast comes after the first five lookups, so a missing view among those five is
      // reported before a root that is not a LinearLayout, which would raise ClassCastException
      // here.
      android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) rootView;

      id = ViewIds.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.rl_hint_parent;
      android.widget.RelativeLayout hintParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintParentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_input_file_type;
      android.widget.RelativeLayout inputFileTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFileTypeLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_max_upload_count;
      android.widget.RelativeLayout maxUploadCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxUploadCountLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_must_fill_parent;
      android.widget.RelativeLayout mustFillLayout = ViewBindings.findChildViewById(rootView, id);
      if (mustFillLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title_parent;
      android.widget.RelativeLayout titleParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleParentLayout == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_form_style;
      android.widget.TextView formStyleText = ViewBindings.findChildViewById(rootView, id);
      if (formStyleText == null) {
        break missingId;
      }

      id = ViewIds.tv_form_style_size;
      android.widget.TextView formStyleSizeText = ViewBindings.findChildViewById(rootView, id);
      if (formStyleSizeText == null) {
        break missingId;
      }

      id = ViewIds.tv_hint_title;
      android.widget.TextView hintTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hintTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_input_style;
      android.widget.TextView inputStyleText = ViewBindings.findChildViewById(rootView, id);
      if (inputStyleText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_must_fill;
      android.widget.TextView selectMustFillText = ViewBindings.findChildViewById(rootView, id);
      if (selectMustFillText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_title;
      android.widget.TextView selectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_size;
      android.widget.TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = ViewIds.tv_used_space;
      android.widget.TextView usedSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (usedSpaceText == null) {
        break missingId;
      }

      // rootLayout fills both the first and the seventh argument, which is why getRoot() and the
      // rootView field return the same object.
      return new ActivityFormEditUpFileBinding(rootLayout, hintEdit,
          nameEdit, hintQuestionIcon, mustFillCheckbox, hintParent, rootLayout, progressBar,
          hintParentLayout, inputFileTypeLayout, maxUploadCountLayout, mustFillLayout,
          titleParentLayout, titleBar, formStyleText, formStyleSizeText, hintTitleText,
          inputStyleText, selectMustFillText, selectTitleText, sizeText, usedSpaceText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message says
    // which view is missing; throwing here means bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
