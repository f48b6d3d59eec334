/*
 * Gives typed access to the select widget layout's views: the LinearLayout root, a hint text, a
 * title text and a LinearLayout found under the id tv_select_parent. inflate reads the layout and
 * passes the root to bind, which checks the three child ids and builds the holder only if all
 * exist. container is the same object as the root from getRoot.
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

public final class LpWidgetSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout selectParentLayout;

  @NonNull
  public final TextView titleText;

  private LpWidgetSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView hintText, @NonNull LinearLayout selectParentLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.hintText = hintText;
    this.selectParentLayout = selectParentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpWidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpWidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only supplies layout parameters; attachToParent true needs
    // parent to be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.lp_widget_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpWidgetSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if every child id is present.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_parent;
      // The view under tv_select_parent must be a LinearLayout to fit this field's type.
      LinearLayout selectParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectParentLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LpWidgetSelectBinding((LinearLayout) rootView, container, hintText,
          selectParentLayout, titleText);
    }
    // If tv_hint is absent it is reported even when the others are missing too, since it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
