/*
 * Binds the h5_widget_check_nlp layout, whose LinearLayout root must contain an ll_content
 * LinearLayout and a tv_title TextView. It uses the same inflate-then-bind path and missing-id
 * failure as the menu bindings.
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

public final class H5WidgetCheckNlpBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  private H5WidgetCheckNlpBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static H5WidgetCheckNlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the menu bindings, a true attachToParent requires a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(LayoutIds.h5_widget_check_nlp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5WidgetCheckNlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5WidgetCheckNlpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Unlike the menu bindings, the root is cast only after ll_content is found. A root missing
      // ll_content therefore reports that id even when the root is not a LinearLayout, and any
      // other non-LinearLayout root fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both root and rootLayout with the same view.
      return new H5WidgetCheckNlpBinding(rootLayout, titleText, contentLayout,
          rootLayout);
    }
    // Reached only through a break; id is ll_content or tv_title, whichever was checked first and
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
