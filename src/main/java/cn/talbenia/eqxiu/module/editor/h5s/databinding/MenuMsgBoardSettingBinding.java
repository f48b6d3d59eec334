/*
 * Holds typed references to the twenty-six child views of the menu_msg_board_setting layout, whose
 * root is a ScrollView. inflate inflates the layout without attaching it, attaches it by hand if
 * asked, and then hands the root to bind. bind finds each child by id in a fixed order, throws on
 * the first one that is absent, and only then builds the instance. Every field is final and set
 * once, so a binding either has all of its views or is never created. The children include two
 * text inputs, four tab images, eight linear-layout rows, four radio buttons inside two radio
 * groups, five RoundCornerView widgets and one text view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuMsgBoardSettingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the inflated root to ScrollView, so the layout
   * root must be one. A ScrollView holds one direct child, so every lookup in bind searches within
   * that child.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final EditText etDefaultText;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivTabBtnType1;

  @NonNull
  public final ImageView ivTabBtnType2;

  @NonNull
  public final ImageView ivTabBtnType3;

  @NonNull
  public final ImageView ivTabBtnType4;

  @NonNull
  public final LinearLayout llBgColor;

  @NonNull
  public final LinearLayout llBtnColor;

  @NonNull
  public final LinearLayout llBtnIconColor;

  @NonNull
  public final LinearLayout llButtonStyleSetting;

  @NonNull
  public final LinearLayout llDefaultStyleSetting;

  @NonNull
  public final LinearLayout llMsgColor;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitleColor;

  /**
   * The four radio buttons are bound on their own as well as through rgBtnLayout and rgIconStyle;
   * bind does not check which group holds which button.
   */
  @NonNull
  public final RadioButton rbLeftRight;

  @NonNull
  public final RadioButton rbRound;

  @NonNull
  public final RadioButton rbSquare;

  @NonNull
  public final RadioButton rbTopBottom;

  /**
   * The five RoundCornerView fields come from a library widget class and are found like any other
   * view; a view of another class under one of these ids fails with a cast error.
   */
  @NonNull
  public final RoundCornerView rcvBgColor;

  @NonNull
  public final RoundCornerView rcvBtnColor;

  @NonNull
  public final RoundCornerView rcvBtnIconColor;

  @NonNull
  public final RoundCornerView rcvMsgColor;

  @NonNull
  public final RoundCornerView rcvTitleColor;

  @NonNull
  public final RadioGroup rgBtnLayout;

  @NonNull
  public final RadioGroup rgIconStyle;

  @NonNull
  public final TextView tvChangeDefaultText;

  /**
   * Called only from bind, after every argument has been checked for null, so callers never see a
   * partial binding.
   */
  private MenuMsgBoardSettingBinding(@NonNull ScrollView root, @NonNull EditText etDefaultText,
      @NonNull EditText etTitle, @NonNull ImageView ivTabBtnType1, @NonNull ImageView ivTabBtnType2,
      @NonNull ImageView ivTabBtnType3, @NonNull ImageView ivTabBtnType4,
      @NonNull LinearLayout llBgColor, @NonNull LinearLayout llBtnColor,
      @NonNull LinearLayout llBtnIconColor, @NonNull LinearLayout llButtonStyleSetting,
      @NonNull LinearLayout llDefaultStyleSetting, @NonNull LinearLayout llMsgColor,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitleColor,
      @NonNull RadioButton rbLeftRight, @NonNull RadioButton rbRound,
      @NonNull RadioButton rbSquare, @NonNull RadioButton rbTopBottom,
      @NonNull RoundCornerView rcvBgColor, @NonNull RoundCornerView rcvBtnColor,
      @NonNull RoundCornerView rcvBtnIconColor, @NonNull RoundCornerView rcvMsgColor,
      @NonNull RoundCornerView rcvTitleColor, @NonNull RadioGroup rgBtnLayout,
      @NonNull RadioGroup rgIconStyle, @NonNull TextView tvChangeDefaultText) {
    this.root = root;
    this.etDefaultText = etDefaultText;
    this.etTitle = etTitle;
    this.ivTabBtnType1 = ivTabBtnType1;
    this.ivTabBtnType2 = ivTabBtnType2;
    this.ivTabBtnType3 = ivTabBtnType3;
    this.ivTabBtnType4 = ivTabBtnType4;
    this.llBgColor = llBgColor;
    this.llBtnColor = llBtnColor;
    this.llBtnIconColor = llBtnIconColor;
    this.llButtonStyleSetting = llButtonStyleSetting;
    this.llDefaultStyleSetting = llDefaultStyleSetting;
    this.llMsgColor = llMsgColor;
    this.llTitle = llTitle;
    this.llTitleColor = llTitleColor;
    this.rbLeftRight = rbLeftRight;
    this.rbRound = rbRound;
    this.rbSquare = rbSquare;
    this.rbTopBottom = rbTopBottom;
    this.rcvBgColor = rcvBgColor;
    this.rcvBtnColor = rcvBtnColor;
    this.rcvBtnIconColor = rcvBtnIconColor;
    this.rcvMsgColor = rcvMsgColor;
    this.rcvTitleColor = rcvTitleColor;
    this.rgBtnLayout = rgBtnLayout;
    this.rgIconStyle = rgIconStyle;
    this.tvChangeDefaultText = tvChangeDefaultText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static MenuMsgBoardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMsgBoardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching is
    // left false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(LayoutIds.menu_msg_board_setting, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMsgBoardSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break out of this labeled block leaves id
    // holding the view that was missing. The order is fixed: if both ll_msg_color and rb_round are
    // absent, ll_msg_color comes first and is the only one reported.
    missingId: {
      id = ViewIds.et_default_text;
      // findChildViewById is generic, so this line and each lookup below it cast the view to the
      // declared type; a view of the wrong class throws ClassCastException, not the missing-view
      // error.
      EditText etDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (etDefaultText == null) {
        break missingId;
      }

      id = ViewIds.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_tab_btn_type1;
      ImageView ivTabBtnType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBtnType1 == null) {
        break missingId;
      }

      id = ViewIds.iv_tab_btn_type2;
      ImageView ivTabBtnType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBtnType2 == null) {
        break missingId;
      }

      id = ViewIds.iv_tab_btn_type3;
      ImageView ivTabBtnType3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBtnType3 == null) {
        break missingId;
      }

      id = ViewIds.iv_tab_btn_type4;
      ImageView ivTabBtnType4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBtnType4 == null) {
        break missingId;
      }

      id = ViewIds.ll_bg_color;
      LinearLayout llBgColor = ViewBindings.findChildViewById(rootView, id);
      if (llBgColor == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_color;
      LinearLayout llBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (llBtnColor == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_icon_color;
      LinearLayout llBtnIconColor = ViewBindings.findChildViewById(rootView, id);
      if (llBtnIconColor == null) {
        break missingId;
      }

      id = ViewIds.ll_button_style_setting;
      LinearLayout llButtonStyleSetting = ViewBindings.findChildViewById(rootView, id);
      if (llButtonStyleSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_default_style_setting;
      LinearLayout llDefaultStyleSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultStyleSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_msg_color;
      LinearLayout llMsgColor = ViewBindings.findChildViewById(rootView, id);
      if (llMsgColor == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_title_color;
      LinearLayout llTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (llTitleColor == null) {
        break missingId;
      }

      id = ViewIds.rb_left_right;
      RadioButton rbLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftRight == null) {
        break missingId;
      }

      id = ViewIds.rb_round;
      RadioButton rbRound = ViewBindings.findChildViewById(rootView, id);
      if (rbRound == null) {
        break missingId;
      }

      id = ViewIds.rb_square;
      RadioButton rbSquare = ViewBindings.findChildViewById(rootView, id);
      if (rbSquare == null) {
        break missingId;
      }

      id = ViewIds.rb_top_bottom;
      RadioButton rbTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (rbTopBottom == null) {
        break missingId;
      }

      id = ViewIds.rcv_bg_color;
      RoundCornerView rcvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvBgColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_btn_color;
      RoundCornerView rcvBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvBtnColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_btn_icon_color;
      RoundCornerView rcvBtnIconColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvBtnIconColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_msg_color;
      RoundCornerView rcvMsgColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvMsgColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_title_color;
      RoundCornerView rcvTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvTitleColor == null) {
        break missingId;
      }

      id = ViewIds.rg_btn_layout;
      // Looked up like the other views, after the four radio buttons, so a missing radio button is
      // reported before a missing group.
      RadioGroup rgBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgBtnLayout == null) {
        break missingId;
      }

      id = ViewIds.rg_icon_style;
      RadioGroup rgIconStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgIconStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_change_default_text;
      TextView tvChangeDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDefaultText == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new MenuMsgBoardSettingBinding((ScrollView) rootView, etDefaultText, etTitle,
          ivTabBtnType1, ivTabBtnType2, ivTabBtnType3, ivTabBtnType4, llBgColor, llBtnColor,
          llBtnIconColor, llButtonStyleSetting, llDefaultStyleSetting, llMsgColor, llTitle,
          llTitleColor, rbLeftRight, rbRound, rbSquare, rbTopBottom, rcvBgColor, rcvBtnColor,
          rcvBtnIconColor, rcvMsgColor, rcvTitleColor, rgBtnLayout, rgIconStyle, tvChangeDefaultText);
    }
    // getResourceName gives the full name of the numeric id so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
