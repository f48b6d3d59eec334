/*
 * Binds the activity_local_video layout to two typed child views, a FrameLayout container and an
 * ImageView, under a LinearLayout root. inflate builds the tree and calls bind, which looks up
 * flLocalVideoContainer and then ivClose. The binding is built only if both views are found.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityLocalVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLocalVideoContainer;

  @NonNull
  public final ImageView ivClose;

  private ActivityLocalVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLocalVideoContainer, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.flLocalVideoContainer = flLocalVideoContainer;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds the root to parent only when attachToParent is true. This
   * keeps parent-derived layout parameters either way but requires a non-null parent in the
   * attaching case.
   */
  @NonNull
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fl_local_video_container;
      FrameLayout flLocalVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLocalVideoContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new ActivityLocalVideoBinding((LinearLayout) rootView, flLocalVideoContainer, ivClose);
    }
    // If fl_local_video_container is missing, bind stops there without looking up iv_close, and
    // the message names fl_local_video_container's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
