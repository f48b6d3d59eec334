/*
 * Binds the video_widget_effect layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which finds the cover and play image views beneath it and keeps them,
 * with the root, in final fields. bind can also wrap a tree inflated elsewhere, as long as the
 * root is a FrameLayout and both children are present.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class VideoWidgetEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView play;

  private VideoWidgetEffectBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView play) {
    this.rootView = rootView;
    this.cover = cover;
    this.play = play;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWidgetEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWidgetEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout parameters.
    // Attaching happens below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.video_widget_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWidgetEffectBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Each failed lookup breaks out while id still holds that lookup's resource id, so if neither
    // iv_cover nor iv_play exists, the error names iv_cover.
    missingId: {
      id = ResourceIds.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.iv_play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      return new VideoWidgetEffectBinding((FrameLayout) rootView, cover, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
