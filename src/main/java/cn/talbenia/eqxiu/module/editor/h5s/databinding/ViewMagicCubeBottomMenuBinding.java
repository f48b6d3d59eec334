/*
 * Gives typed access to a bottom menu layout with a LinearLayout root and two LinearLayout
 * entries. inflate and inflateAndAttach produce the view tree, and bind requires both entries,
 * returning a binding only when every lookup succeeds.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewMagicCubeBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llStyle;

  private ViewMagicCubeBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llStyle) {
    this.rootView = rootView;
    this.llImage = llImage;
    this.llStyle = llStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMagicCubeBottomMenuBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first, then added to the parent only on request, so the binding's root is
    // always the menu layout itself.
    View root = inflater.inflate(LayoutIds.view_magic_cube_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMagicCubeBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = ViewIds.ll_style;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewMagicCubeBottomMenuBinding((LinearLayout) rootView, llImage, llStyle);
    }
    // Reached only through a break; it converts the failing ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMagicCubeBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflateAndAttach(inflater, null, false);
  }
}
