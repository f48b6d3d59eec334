/*
 * Binds a layout holding a crop overlay and a zoomable image view, inflated directly into a parent
 * supplied by the caller rather than under a root of its own. inflate adds the layout's content to
 * that parent and then binds against the parent, so getRoot returns the parent itself. bind can
 * also be called on any view that already contains both children.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.cropper.EqxZoomImageView;
import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.CropOverlayView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseCropImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final EqxZoomImageView zoomImage;

  private BaseCropImageViewBinding(@NonNull View rootView, @NonNull CropOverlayView cropOverlay,
      @NonNull EqxZoomImageView zoomImage) {
    this.rootView = rootView;
    this.cropOverlay = cropOverlay;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be left out here, because the layout's content is added into it and the
    // parent then serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.base_crop_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseCropImageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = ViewIds.CropOverlayView;
      CropOverlayView cropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlay == null) {
        break missingId;
      }

      id = ViewIds.ImageView_image;
      EqxZoomImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // No cast is made, so the root may be any view type that holds both children.
      return new BaseCropImageViewBinding(rootView, cropOverlay, zoomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
