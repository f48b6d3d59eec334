/*
 * Binds the load_page_item_color_select layout: a FrameLayout root with an ImageView and a plain
 * View as required children. inflate creates the tree and passes it to bind. bind returns the
 * holder only when both ids resolve; otherwise it throws, naming the missing id.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LoadPageItemColorSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Typed as View, the most general type, so any view class placed under view_bg_color passes the
   * lookup without a cast failure.
   */
  @NonNull
  public final View viewBgColor;

  private LoadPageItemColorSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelected, @NonNull View viewBgColor) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.viewBgColor = viewBgColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadPageItemColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadPageItemColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the optional addView is done by hand and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.load_page_item_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadPageItemColorSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Only two lookups: iv_selected is checked first, so if both are missing the error names
    // iv_selected.
    missingId: {
      id = ResourceIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ResourceIds.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout must start with one or this throws
      // ClassCastException.
      return new LoadPageItemColorSelectBinding((FrameLayout) rootView, ivSelected, viewBgColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
