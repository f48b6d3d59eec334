/*
 * Binds the color-select widget layout, a LinearLayout root holding one RecyclerView, to typed
 * fields. inflate expands the layout and delegates to bind. bind can also be called directly on a
 * view inflated elsewhere.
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

public final class BaseLdWidgetColorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView colors;

  private BaseLdWidgetColorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView colors) {
    this.rootView = rootView;
    this.colors = colors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLdWidgetColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLdWidgetColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, and the root is added by hand below. parent
    // must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.base_ld_widget_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLdWidgetColorSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_colors;
      // findChildViewById searches the root's descendants but not the root itself, so the
      // RecyclerView must sit below the LinearLayout.
      RecyclerView colors = ViewBindings.findChildViewById(rootView, id);
      if (colors == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new BaseLdWidgetColorSelectBinding((LinearLayout) rootView, colors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
