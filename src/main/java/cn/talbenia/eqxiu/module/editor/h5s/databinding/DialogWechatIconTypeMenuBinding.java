/*
 * Holds typed references to the root LinearLayout of the dialog_wechat_icon_type_menu layout and
 * to seven views inside it. Both inflate overloads build the view tree and pass its root to bind.
 * bind can also wrap a tree inflated elsewhere. bind looks up each inner view by id and fails with
 * the name of the first one it cannot find, so a binding is only ever built with every field set.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class DialogWechatIconTypeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout editTop;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final RadioButton rbOwn;

  @NonNull
  public final RadioButton rbShare;

  @NonNull
  public final RadioGroup rgIconType;

  /**
   * Private, so an instance only comes from bind, which has already checked that every argument is
   * non-null and that the root is a LinearLayout.
   */
  private DialogWechatIconTypeMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
      @NonNull RelativeLayout editTop, @NonNull ImageView ivCancel, @NonNull ImageView ivSave,
      @NonNull RadioButton rbOwn, @NonNull RadioButton rbShare, @NonNull RadioGroup rgIconType) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTop = editTop;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.rbOwn = rbOwn;
    this.rbShare = rbShare;
    this.rgIconType = rgIconType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatIconTypeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not turned into layout
    // params until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatIconTypeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params match the parent's type, but false keeps
    // the return value the layout's own root; attaching happens by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_wechat_icon_type_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatIconTypeMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so it still names the view that was not found after a
      // break; e.g. if edit_text and edit_top are found but iv_cancel is not, the message names
      // iv_cancel and the last four ids are never searched.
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

      id = ViewIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = ViewIds.rb_own;
      RadioButton rbOwn = ViewBindings.findChildViewById(rootView, id);
      if (rbOwn == null) {
        break missingId;
      }

      id = ViewIds.rb_share;
      RadioButton rbShare = ViewBindings.findChildViewById(rootView, id);
      if (rbShare == null) {
        break missingId;
      }

      id = ViewIds.rg_icon_type;
      RadioGroup rgIconType = ViewBindings.findChildViewById(rootView, id);
      if (rgIconType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogWechatIconTypeMenuBinding((LinearLayout) rootView, editText, editTop,
          ivCancel, ivSave, rbOwn, rbShare, rgIconType);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
