/*
 * Binds the base_widget_color_select_single_line layout to typed references. inflate builds the
 * tree and passes its root to bind. bind finds the rv_colors RecyclerView and stores it with the
 * root in an instance that never changes. If rv_colors is absent, bind throws a
 * NullPointerException naming that id rather than returning a partial binding.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseWidgetColorSelectSingleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColors;

  private BaseWidgetColorSelectSingleLineBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvColors) {
    this.rootView = rootView;
    this.rvColors = rvColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWidgetColorSelectSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for the root's layout params; the root is attached below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.base_widget_color_select_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWidgetColorSelectSingleLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.rv_colors;
      // A view with id rv_colors that is not a RecyclerView fails this cast with
      // ClassCastException, not with the missing-view exception.
      RecyclerView rvColors = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      // The root is cast only after rv_colors is found, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new BaseWidgetColorSelectSingleLineBinding((LinearLayout) rootView, rvColors);
    }
    // Here id is always rv_colors, the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseWidgetColorSelectSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }
}
