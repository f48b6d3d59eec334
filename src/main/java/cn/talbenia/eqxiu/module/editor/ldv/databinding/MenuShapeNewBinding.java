/*
 * Binds the menu_shape_new layout, whose root is a FrameLayout, to four typed fields, one of them
 * a ColorMenu widget. inflate builds the tree and passes it to bind. bind finds each required
 * child in a fixed order and throws on the first one missing, so a returned binding never holds a
 * null field.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

import cn.talbenia.eqxiu.lib.editor.common.menu.ColorMenu;

public final class MenuShapeNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flChangeColor;

  @NonNull
  public final LinearLayout llChangeColor;

  @NonNull
  public final LinearLayout llChangeShape;

  @NonNull
  public final ColorMenu menuColor;

  private MenuShapeNewBinding(@NonNull FrameLayout root, @NonNull FrameLayout flChangeColor,
      @NonNull LinearLayout llChangeColor, @NonNull LinearLayout llChangeShape,
      @NonNull ColorMenu menuColor) {
    this.root = root;
    this.flChangeColor = flChangeColor;
    this.llChangeColor = llChangeColor;
    this.llChangeShape = llChangeShape;
    this.menuColor = menuColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuShapeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuShapeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; a given parent only shapes the root's
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(LayoutIds.menu_shape_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuShapeNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Checks run fl_change_color, ll_change_color, ll_change_shape, then menu_color. If both
    // ll_change_shape and menu_color are absent, the message names ll_change_shape.
    missingId: {
      id = ResourceIds.fl_change_color;
      FrameLayout flChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (flChangeColor == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_color;
      LinearLayout llChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (llChangeColor == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_shape;
      LinearLayout llChangeShape = ViewBindings.findChildViewById(rootView, id);
      if (llChangeShape == null) {
        break missingId;
      }

      id = ResourceIds.menu_color;
      // findChildViewById returns a generic type, so a view of another class under menu_color
      // throws ClassCastException at this assignment instead of reaching the null check.
      ColorMenu menuColor = ViewBindings.findChildViewById(rootView, id);
      if (menuColor == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, unlike the LinearLayout roots the other bindings in
      // this package cast to.
      return new MenuShapeNewBinding((FrameLayout) rootView, flChangeColor, llChangeColor,
          llChangeShape, menuColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
