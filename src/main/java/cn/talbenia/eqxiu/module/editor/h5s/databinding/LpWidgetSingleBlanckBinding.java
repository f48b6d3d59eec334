/*
 * Gives typed access to the single-blank layout's views: the LinearLayout root and three text
 * views for hint, input content and title. inflate reads the layout, and bind confirms every child
 * id under the root. bind then builds the holder, or throws naming the first absent id. container
 * is the root itself.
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

public final class LpWidgetSingleBlanckBinding implements ViewBinding {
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

  private LpWidgetSingleBlanckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView hintText,
      @NonNull TextView inputFormContentText, @NonNull TextView titleText) {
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
  public static LpWidgetSingleBlanckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpWidgetSingleBlanckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here; a true attachToParent adds the root afterwards
    // and so requires a non-null parent.
    View root = inflater.inflate(LayoutIds.lp_widget_single_blanck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpWidgetSingleBlanckBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Fails with ClassCastException at once if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_input_form_content;
      TextView inputFormContentText = ViewBindings.findChildViewById(rootView, id);
      if (inputFormContentText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The three text views are passed in hint, input, title order, matching the constructor; all
      // share TextView, so a swap would still compile.
      return new LpWidgetSingleBlanckBinding((LinearLayout) rootView, container, hintText,
          inputFormContentText, titleText);
    }
    // If all three ids are missing, only tv_hint is reported, since the block is left at the first
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
