/*
 * Gives typed access to the SMS verification layout's views: the LinearLayout root and five text
 * views bound from tv_get_code, tv_hint, tv_input_code, tv_input_phone and tv_title. inflate reads
 * the layout and hands the root to bind. bind checks the five child ids in order and returns a
 * holder only once all are found; otherwise it throws a NullPointerException naming the first
 * absent id. container and getRoot share one object.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LpWidgetSmsVerifivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Bound from tv_get_code; the get prefix is part of the field name, not an accessor.
   */
  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView inputCodeText;

  @NonNull
  public final TextView inputPhoneText;

  @NonNull
  public final TextView titleText;

  private LpWidgetSmsVerifivationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView getCodeText, @NonNull TextView hintText,
      @NonNull TextView inputCodeText, @NonNull TextView inputPhoneText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.getCodeText = getCodeText;
    this.hintText = hintText;
    this.inputCodeText = inputCodeText;
    this.inputPhoneText = inputPhoneText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpWidgetSmsVerifivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpWidgetSmsVerifivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters while attach is false; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.lp_widget_sms_verifivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpWidgetSmsVerifivationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // A root of any other type fails here with ClassCastException before the five lookups.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_get_code;
      TextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_input_code;
      TextView inputCodeText = ViewBindings.findChildViewById(rootView, id);
      // Code and phone inputs are bound to separate ids, tv_input_code and tv_input_phone, so
      // either can be missing on its own.
      if (inputCodeText == null) {
        break missingId;
      }

      id = ViewIds.tv_input_phone;
      TextView inputPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; all five children are TextView, so a swap
      // would compile but bind the wrong view.
      return new LpWidgetSmsVerifivationBinding((LinearLayout) rootView, container, getCodeText,
          hintText, inputCodeText, inputPhoneText, titleText);
    }
    // For example, a tree missing only tv_input_phone passes the first three checks and reports
    // tv_input_phone here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
