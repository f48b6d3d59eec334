/*
 * Binds the item_preview_picture layout, which exposes one GifImageView besides its RelativeLayout
 * root. inflate creates the tree and calls bind, which looks up preview_pic_item. bind either
 * returns the binding or throws naming that id.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemPreviewPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a GifImageView in the layout; another view type with this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final GifImageView previewPicItem;

  private ItemPreviewPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView previewPicItem) {
    this.rootView = rootView;
    this.previewPicItem = previewPicItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this item's root rather than the parent.
    View root = inflater.inflate(LayoutIds.item_preview_picture, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPictureBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always leaves id at ViewIds.preview_pic_item.
    missingId: {
      id = ViewIds.preview_pic_item;
      GifImageView previewPicItem = ViewBindings.findChildViewById(rootView, id);
      if (previewPicItem == null) {
        break missingId;
      }

      // The root is cast after the lookup; a root of another type throws ClassCastException.
      return new ItemPreviewPictureBinding((RelativeLayout) rootView, previewPicItem);
    }
    // getResourceName converts the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
