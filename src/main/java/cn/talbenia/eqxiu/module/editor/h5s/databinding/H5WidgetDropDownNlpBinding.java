/*
 * Wraps the h5_widget_drop_down_nlp layout, whose root is a LinearLayout holding two TextViews.
 * Both inflate overloads build the view tree and then hand it to bind, so a tree built here and a
 * tree inflated elsewhere are checked the same way. bind finds each child by id, and only when all
 * of them are present does it store them with the root in final fields. getRoot returns that same
 * root for the caller to place or attach.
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

public final class H5WidgetDropDownNlpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDropContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance comes only from bind, after every child lookup has succeeded.
   */
  private H5WidgetDropDownNlpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDropContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDropContent = tvDropContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5WidgetDropDownNlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5WidgetDropDownNlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.h5_widget_drop_down_nlp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5WidgetDropDownNlpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.tv_drop_content;
      TextView tvDropContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDropContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new H5WidgetDropDownNlpBinding((LinearLayout) rootView, tvDropContent, tvTitle);
    }
    // If tv_drop_content is found but tv_title is not, id still holds tv_title. getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
