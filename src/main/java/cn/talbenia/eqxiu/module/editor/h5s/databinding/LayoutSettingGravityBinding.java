/*
 * Binds the gravity settings panel, a LinearLayout root holding a RecyclerView of gravity
 * pictures: inflate loads the layout and passes its root to bind, which checks for the list and
 * returns a holder exposing both views.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutSettingGravityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvGravityPics;

  private LayoutSettingGravityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView rvGravityPics) {
    this.rootView = rootView;
    this.container = container;
    this.rvGravityPics = rvGravityPics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingGravityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_setting_gravity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingGravityBinding bind(@NonNull View rootView) {
    // container is the root itself. The cast runs before the lookup, so a wrong root type fails
    // with ClassCastException before any missing view is reported.
    LinearLayout container = (LinearLayout) rootView;

    int id = ViewIds.rv_gravity_pics;
    RecyclerView rvGravityPics = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, this check throws directly instead of breaking out of a
    // labeled block.
    if (rvGravityPics == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutSettingGravityBinding((LinearLayout) rootView, container, rvGravityPics);
  }
}
