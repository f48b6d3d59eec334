/*
 * Binds the view_unselect_tag layout, whose root is a RelativeLayout with no looked-up children.
 * bind exposes that root twice, as getRoot and as the layout field, so both refer to the same
 * view.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutRes;

public final class ViewUnselectTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  private ViewUnselectTagBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnselectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.view_unselect_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnselectTagBinding bind(@NonNull View rootView) {
    // Null is rejected with an explicit message because the cast below would let a null root
    // through unchecked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: layout is the root itself, and a root that is not a RelativeLayout
    // fails here.
    RelativeLayout layout = (RelativeLayout) rootView;

    return new ViewUnselectTagBinding((RelativeLayout) rootView, layout);
  }

  @NonNull
  public static ViewUnselectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
