/*
 * Gives typed access to the short-answer layout's views: the LinearLayout root plus hint, input
 * content and title text views. inflate reads the layout and passes the root to bind, which checks
 * the three child ids in turn and returns a holder only if all are found. container and getRoot
 * return the same object.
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

public final class LpWidgetShortanswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView inputFormContentText;

  @NonNull
  public final TextView titleText;

  private LpWidgetShortanswerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView hintText, @NonNull TextView inputFormContentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.hintText = hintText;
    this.inputFormContentText = inputFormContentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpWidgetShortanswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpWidgetShortanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater only borrows layout parameters from parent;
    // attachToParent true then calls addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.lp_widget_shortanswer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpWidgetShortanswerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any child
      // lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_input_form_content;
      // Any TextView subclass at tv_input_form_content satisfies this field's type.
      TextView inputFormContentText = ViewBindings.findChildViewById(rootView, id);
      if (inputFormContentText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LpWidgetShortanswerBinding((LinearLayout) rootView, container, hintText,
          inputFormContentText, titleText);
    }
    // With tv_hint present but tv_input_form_content missing, id still holds tv_input_form_content
    // when control arrives here, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
