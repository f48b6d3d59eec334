/*
 * Holds typed references into the item_ld_image_share layout: a RelativeLayout root, an ImageView
 * and a JzVideoView. Both inflate overloads create the tree and hand it to bind. bind looks up
 * iv_cover, then video_view, and throws at the first missing one instead of returning a partly
 * filled holder.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.common.widget.JzVideoView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ItemLdImageShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final JzVideoView videoView;

  private ItemLdImageShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.cover = cover;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLdImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLdImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields parent-compatible layout params. When
    // attachToParent is true, the following addView needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_ld_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLdImageShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out here leaves id naming the view that
    // was not found. That is iv_cover if the first search fails, video_view if only the second
    // does.
    missingId: {
      id = ResourceIds.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemLdImageShareBinding((RelativeLayout) rootView, cover, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
