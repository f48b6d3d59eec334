/*
 * Binds the layout LayoutIds.base_lp_widget_root: a FrameLayout root holding add and remove icons
 * and a LinearLayout content container. Its lookups match those of BaseFormWidgetRootBinding,
 * without ll_root. inflate feeds the new root to bind, which checks the three ids in order and
 * throws, naming the first absent one.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class BaseLpWidgetRootBinding implements ViewBinding {

  /**
   * Root returned by getRoot as a FrameLayout. bind casts it without checking, so a layout whose
   * root has another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addWidget;

  @NonNull
  public final ImageView removeWidget;

  @NonNull
  public final LinearLayout contentContainer;

  private BaseLpWidgetRootBinding(@NonNull FrameLayout rootView, @NonNull ImageView addWidget,
      @NonNull ImageView removeWidget, @NonNull LinearLayout contentContainer) {
    this.rootView = rootView;
    this.addWidget = addWidget;
    this.removeWidget = removeWidget;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLpWidgetRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLpWidgetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_lp_widget_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLpWidgetRootBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it pointing at the view that was not
    // found.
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

      return new BaseLpWidgetRootBinding((FrameLayout) rootView, addWidget, removeWidget,
          contentContainer);
    }
    // getResourceName maps the int id to its package:type/entry name for a readable message. The
    // exception thrown is a NullPointerException even though no null is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
