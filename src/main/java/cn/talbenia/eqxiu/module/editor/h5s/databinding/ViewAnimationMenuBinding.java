/*
 * Wraps the animation menu layout, whose root is a FrameLayout holding one RecyclerView, so
 * callers reach that list through a typed field instead of a lookup. Both inflate overloads lead
 * into bind, which resolves the list and throws at once if the layout lacks it.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewAnimationMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAnimations;

  private ViewAnimationMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvAnimations) {
    this.rootView = rootView;
    this.rvAnimations = rvAnimations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done in the next step, so bind always gets the layout's own root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.view_animation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimationMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_animations;
      RecyclerView rvAnimations = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimations == null) {
        break missingId;
      }

      return new ViewAnimationMenuBinding((FrameLayout) rootView, rvAnimations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
