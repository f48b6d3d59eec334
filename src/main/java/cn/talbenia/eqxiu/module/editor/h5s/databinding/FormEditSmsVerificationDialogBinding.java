/*
 * Holds typed references to the root LinearLayout of the form_edit_sms_verification_dialog layout
 * and to twenty-nine views inside it, plus llContainer, which is the root itself. The inflate
 * overloads create the tree and hand its root to bind. bind looks up the inner views by id in
 * field order and throws a NullPointerException naming the first one it cannot find. Four groups
 * share a naming pattern, one each for bg, border, input box and text, each with an ImageView, a
 * LinearLayout and a plain View. Two RecyclerViews, several TextViews and a Button complete the
 * set. The binding only exposes these views and attaches no listeners or adapters.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FormEditSmsVerificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivEditFormBack;

  @NonNull
  public final ImageView ivEditFormConfirm;

  @NonNull
  public final ImageView ivFormMustFillCheckbox;

  @NonNull
  public final ImageView ivSelectBgColor;

  @NonNull
  public final ImageView ivSelectBorderColor;

  @NonNull
  public final ImageView ivSelectInputBoxColor;

  @NonNull
  public final ImageView ivSelectTextColor;

  @NonNull
  public final LinearLayout llBgColor;

  @NonNull
  public final LinearLayout llBorderColor;

  @NonNull
  public final LinearLayout llColorParentOne;

  @NonNull
  public final LinearLayout llColorParentThree;

  @NonNull
  public final LinearLayout llColorParentTwo;

  /**
   * Same object as rootView: bind takes it from the root by cast, not by id lookup, so it and
   * getRoot() return one view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInputBoxColor;

  @NonNull
  public final LinearLayout llInputBoxColorParent;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llTextColor;

  /**
   * Typed as the androidx RecyclerView, so the view with id rv_stroke_colors must be that class or
   * a subclass for the assignment in bind to succeed; the same holds for rvTvColors.
   */
  @NonNull
  public final RecyclerView rvStrokeColors;

  @NonNull
  public final RecyclerView rvTvColors;

  @NonNull
  public final TextView tvFontColor;

  @NonNull
  public final TextView tvFormMustFill;

  /**
   * Typed as Button, so the view with id tv_go_buy_sms must be a Button or a subclass of it, or
   * bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final Button tvGoBuySms;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvSmsPackage;

  /**
   * Plain View type: bind accepts any widget class under this id, and likewise for the other three
   * view-prefixed fields.
   */
  @NonNull
  public final View viewBgColorRect;

  @NonNull
  public final View viewBorderColor;

  @NonNull
  public final View viewInputBoxColor;

  @NonNull
  public final View viewTextColor;

  /**
   * Takes rootView plus one argument per public field, in field order, and only stores them, so
   * the check that none is null is done in bind.
   */
  private FormEditSmsVerificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etName, @NonNull ImageView ivEditFormBack,
      @NonNull ImageView ivEditFormConfirm, @NonNull ImageView ivFormMustFillCheckbox,
      @NonNull ImageView ivSelectBgColor, @NonNull ImageView ivSelectBorderColor,
      @NonNull ImageView ivSelectInputBoxColor, @NonNull ImageView ivSelectTextColor,
      @NonNull LinearLayout llBgColor, @NonNull LinearLayout llBorderColor,
      @NonNull LinearLayout llColorParentOne, @NonNull LinearLayout llColorParentThree,
      @NonNull LinearLayout llColorParentTwo, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llInputBoxColor, @NonNull LinearLayout llInputBoxColorParent,
      @NonNull LinearLayout llName, @NonNull LinearLayout llTextColor,
      @NonNull RecyclerView rvStrokeColors, @NonNull RecyclerView rvTvColors,
      @NonNull TextView tvFontColor, @NonNull TextView tvFormMustFill, @NonNull Button tvGoBuySms,
      @NonNull TextView tvHint, @NonNull TextView tvRemain, @NonNull TextView tvSmsPackage,
      @NonNull View viewBgColorRect, @NonNull View viewBorderColor,
      @NonNull View viewInputBoxColor, @NonNull View viewTextColor) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivEditFormBack = ivEditFormBack;
    this.ivEditFormConfirm = ivEditFormConfirm;
    this.ivFormMustFillCheckbox = ivFormMustFillCheckbox;
    this.ivSelectBgColor = ivSelectBgColor;
    this.ivSelectBorderColor = ivSelectBorderColor;
    this.ivSelectInputBoxColor = ivSelectInputBoxColor;
    this.ivSelectTextColor = ivSelectTextColor;
    this.llBgColor = llBgColor;
    this.llBorderColor = llBorderColor;
    this.llColorParentOne = llColorParentOne;
    this.llColorParentThree = llColorParentThree;
    this.llColorParentTwo = llColorParentTwo;
    this.llContainer = llContainer;
    this.llInputBoxColor = llInputBoxColor;
    this.llInputBoxColorParent = llInputBoxColorParent;
    this.llName = llName;
    this.llTextColor = llTextColor;
    this.rvStrokeColors = rvStrokeColors;
    this.rvTvColors = rvTvColors;
    this.tvFontColor = tvFontColor;
    this.tvFormMustFill = tvFormMustFill;
    this.tvGoBuySms = tvGoBuySms;
    this.tvHint = tvHint;
    this.tvRemain = tvRemain;
    this.tvSmsPackage = tvSmsPackage;
    this.viewBgColorRect = viewBgColorRect;
    this.viewBorderColor = viewBorderColor;
    this.viewInputBoxColor = viewInputBoxColor;
    this.viewTextColor = viewTextColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from View to LinearLayout, so callers can use LinearLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FormEditSmsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied as layout params until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditSmsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params fit the parent's type; false keeps the
    // return value the layout's own root, which bind needs, since attaching would make
    // LayoutInflater return the parent.
    View root = inflater.inflate(LayoutIds.form_edit_sms_verification_dialog, parent, false);
    if (attachToParent) {
      // Attached by hand after inflating, so a true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEditSmsVerificationDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so that after a break it still names the view that was
      // not found; later ids are never searched.
      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_form_back;
      ImageView ivEditFormBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEditFormBack == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_form_confirm;
      ImageView ivEditFormConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivEditFormConfirm == null) {
        break missingId;
      }

      id = ViewIds.iv_form_must_fill_checkbox;
      ImageView ivFormMustFillCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivFormMustFillCheckbox == null) {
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

      id = ViewIds.iv_select_input_box_color;
      ImageView ivSelectInputBoxColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectInputBoxColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_text_color;
      ImageView ivSelectTextColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTextColor == null) {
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

      id = ViewIds.ll_color_parent_one;
      LinearLayout llColorParentOne = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentOne == null) {
        break missingId;
      }

      // ll_color_parent_three is checked before ll_color_parent_two, so if both are missing the
      // message names three.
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

      // No id is set for this step, so a root that is not a LinearLayout throws ClassCastException
      // here, after the first thirteen lookups have succeeded, and not the missing-view exception.
      LinearLayout llContainer = (LinearLayout) rootView;

      // From here the order resumes with ll_input_box_color, so a failure on any later id is
      // reported as usual.
      id = ViewIds.ll_input_box_color;
      LinearLayout llInputBoxColor = ViewBindings.findChildViewById(rootView, id);
      if (llInputBoxColor == null) {
        break missingId;
      }

      id = ViewIds.ll_input_box_color_parent;
      LinearLayout llInputBoxColorParent = ViewBindings.findChildViewById(rootView, id);
      if (llInputBoxColorParent == null) {
        break missingId;
      }

      id = ViewIds.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = ViewIds.ll_text_color;
      LinearLayout llTextColor = ViewBindings.findChildViewById(rootView, id);
      if (llTextColor == null) {
        break missingId;
      }

      id = ViewIds.rv_stroke_colors;
      RecyclerView rvStrokeColors = ViewBindings.findChildViewById(rootView, id);
      if (rvStrokeColors == null) {
        break missingId;
      }

      id = ViewIds.rv_tv_colors;
      RecyclerView rvTvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvTvColors == null) {
        break missingId;
      }

      id = ViewIds.tv_font_color;
      TextView tvFontColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFontColor == null) {
        break missingId;
      }

      id = ViewIds.tv_form_must_fill;
      TextView tvFormMustFill = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMustFill == null) {
        break missingId;
      }

      id = ViewIds.tv_go_buy_sms;
      // Declared as Button; a view of another class under this id fails with ClassCastException,
      // not with the missing-view message.
      Button tvGoBuySms = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBuySms == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = ViewIds.tv_sms_package;
      TextView tvSmsPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsPackage == null) {
        break missingId;
      }

      id = ViewIds.view_bg_color_rect;
      // Any view class is accepted here, so only a missing id can make this step fail.
      View viewBgColorRect = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColorRect == null) {
        break missingId;
      }

      id = ViewIds.view_border_color;
      View viewBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderColor == null) {
        break missingId;
      }

      id = ViewIds.view_input_box_color;
      View viewInputBoxColor = ViewBindings.findChildViewById(rootView, id);
      if (viewInputBoxColor == null) {
        break missingId;
      }

      id = ViewIds.view_text_color;
      View viewTextColor = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the root and llContainer arguments are
      // the same object.
      return new FormEditSmsVerificationDialogBinding((LinearLayout) rootView, etName,
          ivEditFormBack, ivEditFormConfirm, ivFormMustFillCheckbox, ivSelectBgColor,
          ivSelectBorderColor, ivSelectInputBoxColor, ivSelectTextColor, llBgColor, llBorderColor,
          llColorParentOne, llColorParentThree, llColorParentTwo, llContainer, llInputBoxColor,
          llInputBoxColorParent, llName, llTextColor, rvStrokeColors, rvTvColors, tvFontColor,
          tvFormMustFill, tvGoBuySms, tvHint, tvRemain, tvSmsPackage, viewBgColorRect,
          viewBorderColor, viewInputBoxColor, viewTextColor);
    }
    // Only reached through a break, so id is the first one in field order whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends in the resource name,
    // so a caller that wants to tell a missing view apart from other errors must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
