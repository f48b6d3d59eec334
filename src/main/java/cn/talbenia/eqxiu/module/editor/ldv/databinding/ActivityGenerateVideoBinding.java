/*
 * Wraps the generate-video activity layout and exposes only its root LinearLayout; both inflate
 * overloads lead to bind, which does no child lookups.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res2.LayoutIds;

public final class ActivityGenerateVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ActivityGenerateVideoBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGenerateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back even when a parent is given. The
    // lines below do any attaching, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_generate_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateVideoBinding bind(@NonNull View rootView) {
    // A null root fails here with the argument's name. A non-null root that is not a LinearLayout
    // fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityGenerateVideoBinding((LinearLayout) rootView);
  }
}
