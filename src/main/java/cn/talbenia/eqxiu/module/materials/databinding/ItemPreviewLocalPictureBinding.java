/*
 * Binds the item_preview_local_picture layout: a RelativeLayout root holding a GifImageView and a
 * price TextView. bind resolves preview_pic_item and then tv_price, and builds the binding only
 * when both exist. inflate is a front end that creates the tree first and then calls bind.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemPreviewLocalPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as GifImageView, so the layout's preview_pic_item view must be one; a view of another
   * type with that id fails with ClassCastException in bind.
   */
  @NonNull
  public final GifImageView previewPicItem;

  @NonNull
  public final TextView tvPrice;

  private ItemPreviewLocalPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView previewPicItem, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.previewPicItem = previewPicItem;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewLocalPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, comes back for bind.
    View root = inflater.inflate(LayoutIds.item_preview_local_picture, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewLocalPictureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it names the missing view, either
    // preview_pic_item or tv_price.
    missingId: {
      id = ViewIds.preview_pic_item;
      GifImageView previewPicItem = ViewBindings.findChildViewById(rootView, id);
      if (previewPicItem == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast runs only once both children are found; a non-RelativeLayout root throws
      // ClassCastException.
      return new ItemPreviewLocalPictureBinding((RelativeLayout) rootView, previewPicItem, tvPrice);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
