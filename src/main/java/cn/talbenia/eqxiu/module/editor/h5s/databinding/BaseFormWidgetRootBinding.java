/*
 * Binds the root layout used by form widgets: add and remove icons plus two LinearLayout
 * containers. inflate creates the tree from LayoutIds.base_form_widget_root. bind resolves
 * iv_add_widget, iv_remove_widget, ll_content_container and ll_root in that order, and throws a
 * NullPointerException with the resource name of the first one missing. A returned binding
 * therefore has all four views.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class BaseFormWidgetRootBinding implements ViewBinding {

  /**
   * Outer LinearLayout, returned by getRoot. rootLayout is obtained by an id lookup under this
   * view rather than by casting the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addWidget;

  @NonNull
  public final ImageView removeWidget;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout rootLayout;

  private BaseFormWidgetRootBinding(@NonNull LinearLayout rootView, @NonNull ImageView addWidget,
      @NonNull ImageView removeWidget, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.addWidget = addWidget;
    this.removeWidget = removeWidget;
    this.contentContainer = contentContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFormWidgetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFormWidgetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only. The explicit addView below is the single
    // point of attachment and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.base_form_widget_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFormWidgetRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_add_widget;
      ImageView addWidget = ViewBindings.findChildViewById(rootView, id);
      if (addWidget == null) {
        break missingId;
      }

      id = ViewIds.iv_remove_widget;
      ImageView removeWidget = ViewBindings.findChildViewById(rootView, id);
      if (removeWidget == null) {
        break missingId;
      }

      id = ViewIds.ll_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Unlike the other fields, ll_root is still searched for under rootView, so the layout must
      // contain a view with that id besides its root.
      id = ViewIds.ll_root;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new BaseFormWidgetRootBinding((LinearLayout) rootView, addWidget, removeWidget,
          contentContainer, rootLayout);
    }
    // Reached only when a lookup returned null; views after the failing one are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
