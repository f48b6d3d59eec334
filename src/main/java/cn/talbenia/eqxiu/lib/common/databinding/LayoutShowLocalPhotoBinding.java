/*
 * Gives typed access to the ImageView and JzVideoView inside the layout_show_local_photo layout,
 * whose root is a RelativeLayout. inflate creates the tree and passes its root to bind. bind looks
 * up preview_pic_item and then video_view, and throws with the first missing id's name if either
 * is absent, so both views are present in any binding it returns.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class LayoutShowLocalPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView previewPicItem;

  @NonNull
  public final JzVideoView videoView;

  private LayoutShowLocalPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView previewPicItem, @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.previewPicItem = previewPicItem;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowLocalPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowLocalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.layout_show_local_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowLocalPhotoBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = ViewIds.preview_pic_item;
      ImageView previewPicItem = ViewBindings.findChildViewById(rootView, id);
      if (previewPicItem == null) {
        break missingId;
      }

      id = ViewIds.video_view;
      JzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new LayoutShowLocalPhotoBinding((RelativeLayout) rootView, previewPicItem, videoView);
    }
    // Example: if preview_pic_item is found but video_view is not, id holds ViewIds.video_view, so
    // that name is reported; getResourceName itself throws Resources.NotFoundException for an id
    // the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
