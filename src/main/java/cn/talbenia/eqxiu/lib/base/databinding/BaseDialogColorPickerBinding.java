/*
 * Binds the views of the base_dialog_color_picker layout to typed final fields, so dialog code can
 * reach them without repeated findViewById calls. inflate() inflates the layout and passes the
 * root to bind(). bind() looks up each of the sixteen required child views by id in a fixed order.
 * It either builds the binding or throws NullPointerException naming the first id it could not
 * find. Every field is set once in the private constructor, so a binding always holds non-null
 * views for the whole layout, and getRoot() hands back the RelativeLayout root.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView;
import cn.talbenia.eqxiu.lib.base.widget.colorcustom.ColorPickerView;
import cn.talbenia.eqxiu.lib.base.widget.colorcustom.KeyboardView;

import resources2.LayoutIds;
import resources2.ViewIds;

/**
 * Implements ViewBinding so code that accepts any binding can call getRoot() on it; the class is
 * final and its constructor private, so instances come only from inflate() or bind().
 */
public final class BaseDialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final EditText etInputColor;

  @NonNull
  public final LinearLayout hexLayout;

  @NonNull
  public final ImageView ivDeleteColor;

  /**
   * Typed as KeyboardView from the colorcustom package, so the key_board_view element in the
   * layout must be that class or a subclass, or the assignment in bind() throws
   * ClassCastException.
   */
  @NonNull
  public final KeyboardView keyBoardView;

  @NonNull
  public final RoundCornerView keyboardColorPanel;

  //custom keyboard
  @NonNull
  public final LinearLayout llShowCustomKeyboardParent;

  @NonNull
  public final RoundCornerView newColorPanel;

  /**
   * Declared as plain View while newColorPanel is a RoundCornerView, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View oldColorPanel;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final TextView tvCancel;

  /**
   * tvCancelBoard and tvConfirmBoard are bound from their own ids, separate from tvCancel and
   * tvConfirm, so a listener set on one pair does not reach the other.
   */
  @NonNull
  public final TextView tvCancelBoard;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmBoard;

  @NonNull
  public final TextView tvHex;

  @NonNull
  public final TextView tvKeyboardColorStart;

  /**
   * Private: bind() is the only caller, and it has already proven each argument non-null before
   * passing it in this parameter order.
   */
  private BaseDialogColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull EditText etInputColor,
      @NonNull LinearLayout hexLayout, @NonNull ImageView ivDeleteColor,
      @NonNull KeyboardView keyBoardView, @NonNull RoundCornerView keyboardColorPanel,
      @NonNull LinearLayout llShowCustomKeyboardParent, @NonNull RoundCornerView newColorPanel,
      @NonNull View oldColorPanel, @NonNull LinearLayout previewLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelBoard, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmBoard, @NonNull TextView tvHex,
      @NonNull TextView tvKeyboardColorStart) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.etInputColor = etInputColor;
    this.hexLayout = hexLayout;
    this.ivDeleteColor = ivDeleteColor;
    this.keyBoardView = keyBoardView;
    this.keyboardColorPanel = keyboardColorPanel;
    this.llShowCustomKeyboardParent = llShowCustomKeyboardParent;
    this.newColorPanel = newColorPanel;
    this.oldColorPanel = oldColorPanel;
    this.previewLayout = previewLayout;
    this.tvCancel = tvCancel;
    this.tvCancelBoard = tvCancelBoard;
    this.tvConfirm = tvConfirm;
    this.tvConfirmBoard = tvConfirmBoard;
    this.tvHex = tvHex;
    this.tvKeyboardColorStart = tvKeyboardColorStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root field itself, the same RelativeLayout instance that bind() received.
    return rootView;
  }

  @NonNull
  public static BaseDialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against a container and nothing is attached; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so inflate() returns the layout's own root rather than
    // parent, which bind() needs for its cast; a non-null parent still supplies LayoutParams for
    // that root.
    View root = inflater.inflate(LayoutIds.base_dialog_color_picker, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so when attachToParent is true, parent must be non-null or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogColorPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block has one normal exit, the return at its end; any break skips it and falls
    // through to the error path with id still holding the constant just tried.
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing the
      // message names the alphabetically first one, e.g. color_picker_view before tv_hex.
      id = ViewIds.color_picker_view;
      // findChildViewById searches only the views under rootView, so a view with the same id
      // elsewhere in the window is never picked up.
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = ViewIds.et_input_color;
      EditText etInputColor = ViewBindings.findChildViewById(rootView, id);
      if (etInputColor == null) {
        break missingId;
      }

      id = ViewIds.hex_layout;
      LinearLayout hexLayout = ViewBindings.findChildViewById(rootView, id);
      if (hexLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_delete_color;
      ImageView ivDeleteColor = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteColor == null) {
        break missingId;
      }

      id = ViewIds.key_board_view;
      KeyboardView keyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = ViewIds.keyboard_color_panel;
      RoundCornerView keyboardColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (keyboardColorPanel == null) {
        break missingId;
      }

      id = ViewIds.ll_show_custom_keyboard_parent;
      LinearLayout llShowCustomKeyboardParent = ViewBindings.findChildViewById(rootView, id);
      if (llShowCustomKeyboardParent == null) {
        break missingId;
      }

      id = ViewIds.new_color_panel;
      RoundCornerView newColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (newColorPanel == null) {
        break missingId;
      }

      id = ViewIds.old_color_panel;
      View oldColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (oldColorPanel == null) {
        break missingId;
      }

      id = ViewIds.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel_board;
      TextView tvCancelBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBoard == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm_board;
      TextView tvConfirmBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBoard == null) {
        break missingId;
      }

      id = ViewIds.tv_hex;
      TextView tvHex = ViewBindings.findChildViewById(rootView, id);
      if (tvHex == null) {
        break missingId;
      }

      id = ViewIds.tv_keyboard_color_start;
      TextView tvKeyboardColorStart = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardColorStart == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException even when all sixteen children were found.
      return new BaseDialogColorPickerBinding((RelativeLayout) rootView, colorPickerView,
          etInputColor, hexLayout, ivDeleteColor, keyBoardView, keyboardColorPanel,
          llShowCustomKeyboardParent, newColorPanel, oldColorPanel, previewLayout, tvCancel,
          tvCancelBoard, tvConfirm, tvConfirmBoard, tvHex, tvKeyboardColorStart);
    }
    // Turns the numeric id into its resource name for the message, in the package:type/entry form
    // that getResourceName returns; an id absent from the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means bind() never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
