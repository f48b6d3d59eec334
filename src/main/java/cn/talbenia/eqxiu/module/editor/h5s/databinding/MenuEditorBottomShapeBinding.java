/*
 * Binds the bottom shape menu layout. `inflate` loads it and passes the root to `bind`, which
 * casts the root to `FrameLayout` and looks up the two rows and two menus that the public fields
 * expose. The constructor is private and runs only after all lookups succeed, so `bind` never
 * returns a partly filled binding.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.editor.common.menu.ColorMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class MenuEditorBottomShapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same `FrameLayout` as `rootView`, obtained by a cast in `bind` and not by id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout llShapeAnim;

  @NonNull
  public final LinearLayout llShapeColor;

  @NonNull
  public final AnimationMenu menuShapeAnimation;

  @NonNull
  public final ColorMenu menuShapeColor;

  private MenuEditorBottomShapeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull LinearLayout llShapeAnim,
      @NonNull LinearLayout llShapeColor, @NonNull AnimationMenu menuShapeAnimation,
      @NonNull ColorMenu menuShapeColor) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.llShapeAnim = llShapeAnim;
    this.llShapeColor = llShapeColor;
    this.menuShapeAnimation = menuShapeAnimation;
    this.menuShapeColor = menuShapeColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditorBottomShapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; it is added to `parent` only
    // when asked.
    View root = inflater.inflate(LayoutIds.menu_editor_bottom_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBottomShapeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      // Here the root cast comes first, so a root of another type fails with `ClassCastException`
      // before any child lookup runs.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = ViewIds.ll_shape_anim;
      LinearLayout llShapeAnim = ViewBindings.findChildViewById(rootView, id);
      if (llShapeAnim == null) {
        break missingId;
      }

      id = ViewIds.ll_shape_color;
      LinearLayout llShapeColor = ViewBindings.findChildViewById(rootView, id);
      if (llShapeColor == null) {
        break missingId;
      }

      id = ViewIds.menu_shape_animation;
      // `AnimationMenu` and `ColorMenu` are project view types. A view with this id but a
      // different class throws `ClassCastException` on assignment.
      AnimationMenu menuShapeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (menuShapeAnimation == null) {
        break missingId;
      }

      id = ViewIds.menu_shape_color;
      ColorMenu menuShapeColor = ViewBindings.findChildViewById(rootView, id);
      if (menuShapeColor == null) {
        break missingId;
      }

      return new MenuEditorBottomShapeBinding((FrameLayout) rootView, rootLayout, llShapeAnim,
          llShapeColor, menuShapeAnimation, menuShapeColor);
    }
    // `id` names whichever lookup failed. For example, if only the `menu_shape_color` view is
    // absent, the message reports that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
