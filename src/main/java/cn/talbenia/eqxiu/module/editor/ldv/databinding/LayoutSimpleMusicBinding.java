/*
 * Gives typed access to the layout_simple_music layout: its LinearLayout root and one TextView,
 * tvSmMusic. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * tv_sm_music and throws a NullPointerException naming it if absent.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class LayoutSimpleMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvSmMusic;

  /**
   * contentLayout and root receive the same object from bind, so both fields refer to one view.
   */
  private LayoutSimpleMusicBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvSmMusic) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.tvSmMusic = tvSmMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSimpleMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.layout_simple_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it cannot trigger the break. A root
      // that is not a LinearLayout throws ClassCastException here, before id is ever assigned.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ResourceIds.tv_sm_music;
      TextView tvSmMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvSmMusic == null) {
        break missingId;
      }

      // rootView is passed as root, and as contentLayout through the variable above.
      return new LayoutSimpleMusicBinding((LinearLayout) rootView, contentLayout, tvSmMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
