/*
 * Gives typed access to the name-form layout's views. Both inflate overloads read the layout and
 * pass the root to bind, which checks the one required text view and builds the holder. A caller
 * that already has the view tree can call bind directly. The root must be a LinearLayout, and it
 * is returned both by getRoot and as container.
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

public final class LpWidgetNameFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView inputFormContentText;

  private LpWidgetNameFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView inputFormContentText) {
    this.rootView = rootView;
    this.container = container;
    this.inputFormContentText = inputFormContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpWidgetNameFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpWidgetNameFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only supplies layout parameters; attachToParent true
    // then adds the root below, so it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.lp_widget_name_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpWidgetNameFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout, before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_input_form_content;
      TextView inputFormContentText = ViewBindings.findChildViewById(rootView, id);
      if (inputFormContentText == null) {
        // Breaking out skips the return and reaches the throw, with id still naming this view.
        break missingId;
      }

      return new LpWidgetNameFormBinding((LinearLayout) rootView, container, inputFormContentText
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
