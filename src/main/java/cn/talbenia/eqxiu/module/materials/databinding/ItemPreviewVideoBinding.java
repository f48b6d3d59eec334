/*
 * Binds the item_preview_video layout, pairing a JzVideoView from the common widget package with
 * an ImageView under a RelativeLayout root. inflate builds the tree and calls bind, which looks up
 * js_video_view and then preview_pic_item. bind returns a binding only when both are present.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the child with id js_video_view.
   */
  @NonNull
  public final JzVideoView jsVideoView;

  /**
   * Typed as a plain ImageView here, although the same preview_pic_item id is a GifImageView in
   * the picture preview bindings; each layout decides the type.
   */
  @NonNull
  public final ImageView previewPicItem;

  private ItemPreviewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull JzVideoView jsVideoView, @NonNull ImageView previewPicItem) {
    this.rootView = rootView;
    this.jsVideoView = jsVideoView;
    this.previewPicItem = previewPicItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root instead of the parent.
    View root = inflater.inflate(LayoutIds.item_preview_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so if js_video_view exists but preview_pic_item does
    // not, the break leaves id at ViewIds.preview_pic_item.
    missingId: {
      id = ViewIds.js_video_view;
      JzVideoView jsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (jsVideoView == null) {
        break missingId;
      }

      id = ViewIds.preview_pic_item;
      ImageView previewPicItem = ViewBindings.findChildViewById(rootView, id);
      if (previewPicItem == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new ItemPreviewVideoBinding((RelativeLayout) rootView, jsVideoView, previewPicItem);
    }
    // The failed id's resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
