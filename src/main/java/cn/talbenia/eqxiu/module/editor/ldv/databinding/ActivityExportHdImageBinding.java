/*
 * Inflates or wraps the export-image activity layout and exposes its root FrameLayout and five
 * required child views as typed fields. Both inflate overloads end in bind, which looks up each
 * child by resource id. bind then either builds the holder or throws with the name of the first id
 * it could not find. The constructor is private and only bind calls it, so every field of an
 * existing instance holds a view found under that root.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdVideoLayerRenderWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityExportHdImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flEditContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final LdVideoLayerRenderWidget videoRenderWidget;

  private ActivityExportHdImageBinding(@NonNull FrameLayout root, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flEditContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoading, @NonNull LdVideoLayerRenderWidget videoRenderWidget) {
    this.root = root;
    this.flContent = flContent;
    this.flEditContainer = flEditContainer;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
    this.videoRenderWidget = videoRenderWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityExportHdImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater gives the root no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportHdImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent. It
    // still returns the layout's own root rather than parent, which bind needs. When
    // attachToParent is true the root is added by hand just below, so parent must then be
    // non-null.
    View root = inflater.inflate(LayoutIds.activity_export_hd_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportHdImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves it holding the
    // first missing id. findChildViewById searches only rootView's descendants, never rootView
    // itself.
    missingId: {
      id = ResourceIds.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ResourceIds.fl_edit_container;
      FrameLayout flEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEditContainer == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = ResourceIds.video_render_widget;
      LdVideoLayerRenderWidget videoRenderWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoRenderWidget == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this cast throws ClassCastException instead of
      // the missing-view error.
      return new ActivityExportHdImageBinding((FrameLayout) rootView, flContent, flEditContainer,
          progressBar, tvLoading, videoRenderWidget);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // fl_content, fl_edit_container and progressBar resolve but tv_loading does not,
    // ResourceIds.tv_loading is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
