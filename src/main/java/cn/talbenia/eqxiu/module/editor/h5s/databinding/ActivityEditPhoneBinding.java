/*
 * Wraps the phone-edit layout so callers reach its views through typed final fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds eight required children by id, in a fixed order, and passes them with the root to the
 * private constructor. If any child is absent, bind throws rather than return a partly filled
 * binding, so every field is non-null once an instance exists.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityEditPhoneBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, returned by getRoot; it is the same object as that argument,
   * cast to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView editText;

  @NonNull public final RelativeLayout editTop;

  @NonNull public final EditText nameInput;

  @NonNull public final EditText phoneInput;

  @NonNull public final ImageView closeIcon;

  @NonNull public final ImageView saveIcon;

  @NonNull public final LinearLayout nameRow;

  @NonNull public final LinearLayout phoneRow;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ActivityEditPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
      @NonNull RelativeLayout editTop, @NonNull EditText nameInput, @NonNull EditText phoneInput,
      @NonNull ImageView closeIcon, @NonNull ImageView saveIcon, @NonNull LinearLayout nameRow,
      @NonNull LinearLayout phoneRow) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTop = editTop;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.closeIcon = closeIcon;
    this.saveIcon = saveIcon;
    this.nameRow = nameRow;
    this.phoneRow = phoneRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from the
    // parent's attributes, while attaching is left to the explicit addView that runs only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed. For
    // example, if et_name and iv_save are both absent, bind stops at et_name and reports only that
    // one.
    missingId: {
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

      id = ViewIds.et_name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_save;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_name;
      LinearLayout nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = ViewIds.ll_phone;
      LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityEditPhoneBinding((LinearLayout) rootView, editText, editTop, nameInput,
          phoneInput, closeIcon, saveIcon, nameRow, phoneRow);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
