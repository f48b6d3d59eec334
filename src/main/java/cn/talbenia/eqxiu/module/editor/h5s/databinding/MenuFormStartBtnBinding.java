/*
 * Binds a layout whose LinearLayout root holds an EditText, two ImageViews, four LinearLayouts,
 * three RoundCornerViews and a TextView, eleven children in all. inflate creates the view tree and
 * hands it to bind, which resolves the children by id in a fixed order and passes them to the
 * private constructor. A caller that already holds a root can call bind alone. The constructor is
 * reached only after every lookup succeeds, so each public field refers to a child under the root.
 * The fields are final, so a binding never switches to a different view later.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuFormStartBtnBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as LinearLayout
   * rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnsure;

  @NonNull
  public final LinearLayout llBorderColor;

  @NonNull
  public final LinearLayout llBtnColor;

  @NonNull
  public final LinearLayout llEditorBgEnsureMenu;

  @NonNull
  public final LinearLayout llTextColor;

  @NonNull
  public final RoundCornerView rcvBorder;

  @NonNull
  public final RoundCornerView rcvBtn;

  @NonNull
  public final RoundCornerView rcvText;

  @NonNull
  public final TextView tvBgColor;

  /**
   * Several parameters share a type, so a swapped argument in bind would still compile but would
   * tie a field to the wrong view; the order here must match the call in bind.
   */
  private MenuFormStartBtnBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivCancel, @NonNull ImageView ivEnsure, @NonNull LinearLayout llBorderColor,
      @NonNull LinearLayout llBtnColor, @NonNull LinearLayout llEditorBgEnsureMenu,
      @NonNull LinearLayout llTextColor, @NonNull RoundCornerView rcvBorder,
      @NonNull RoundCornerView rcvBtn, @NonNull RoundCornerView rcvText,
      @NonNull TextView tvBgColor) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivCancel = ivCancel;
    this.ivEnsure = ivEnsure;
    this.llBorderColor = llBorderColor;
    this.llBtnColor = llBtnColor;
    this.llEditorBgEnsureMenu = llEditorBgEnsureMenu;
    this.llTextColor = llTextColor;
    this.rcvBorder = rcvBorder;
    this.rcvBtn = rcvBtn;
    this.rcvText = rcvText;
    this.tvBgColor = tvBgColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without attaching lets the inflater build the root's layout parameters from the
   * parent. When attachToParent is true the root is added afterwards, which needs a non-null
   * parent, and bind then runs on the already attached tree.
   */
  @NonNull
  public static MenuFormStartBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.menu_form_start_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFormStartBtnBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step first stores the id it is about to search for, so after any break the code below
    // reports exactly the child that was not found.
    missingId: {
      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure;
      ImageView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = ViewIds.ll_border_color;
      LinearLayout llBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (llBorderColor == null) {
        break missingId;
      }

      id = ViewIds.ll_btn_color;
      LinearLayout llBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (llBtnColor == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_bg_ensure_menu;
      LinearLayout llEditorBgEnsureMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEditorBgEnsureMenu == null) {
        break missingId;
      }

      id = ViewIds.ll_text_color;
      LinearLayout llTextColor = ViewBindings.findChildViewById(rootView, id);
      if (llTextColor == null) {
        break missingId;
      }

      id = ViewIds.rcv_border;
      RoundCornerView rcvBorder = ViewBindings.findChildViewById(rootView, id);
      if (rcvBorder == null) {
        break missingId;
      }

      id = ViewIds.rcv_btn;
      RoundCornerView rcvBtn = ViewBindings.findChildViewById(rootView, id);
      if (rcvBtn == null) {
        break missingId;
      }

      id = ViewIds.rcv_text;
      RoundCornerView rcvText = ViewBindings.findChildViewById(rootView, id);
      if (rcvText == null) {
        break missingId;
      }

      id = ViewIds.tv_bg_color;
      TextView tvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBgColor == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws ClassCastException for any other
      // root type.
      return new MenuFormStartBtnBinding((LinearLayout) rootView, etName, ivCancel, ivEnsure,
          llBorderColor, llBtnColor, llEditorBgEnsureMenu, llTextColor, rcvBorder, rcvBtn, rcvText,
          tvBgColor);
    }
    // With several children missing, only the earliest in lookup order is named. If both et_name
    // and tv_bg_color are absent, the message names et_name and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience overload with no parent, so the root gets no parent-derived layout parameters and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static MenuFormStartBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
