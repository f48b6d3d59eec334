/*
 * Binds the activity_lp_form_group_edit layout, a LinearLayout root holding a RecyclerView and a
 * TitleBar, to final fields. bind takes the container field from the root itself, then looks up
 * rv_items and titleBar in that order, throwing a NullPointerException that names the first one
 * missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ActivityLpFormGroupEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityLpFormGroupEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView itemsList,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.itemsList = itemsList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLpFormGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpFormGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the inflater returns the layout root; attaching is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_lp_form_group_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLpFormGroupEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root cast runs first and throws ClassCastException for a non-LinearLayout root before
      // any id is looked up; the root is used directly because findChildViewById only searches
      // descendants.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.rv_items;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLpFormGroupEditBinding((LinearLayout) rootView, container, itemsList,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
