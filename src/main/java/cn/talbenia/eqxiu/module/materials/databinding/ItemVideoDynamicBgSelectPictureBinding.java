/*
 * Wraps the item_video_dynamic_bg_select_picture layout so callers get its RelativeLayout root and
 * three required children as typed final fields. Both inflate methods end in bind. bind finds each
 * child under the root in a fixed order and either builds the object or throws, naming the first
 * absent child, so a returned instance never holds a null view.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ItemVideoDynamicBgSelectPictureBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final GifImageView tb;

  @NonNull
  public final TextView tvPrice;

  private ItemVideoDynamicBgSelectPictureBinding(@NonNull RelativeLayout root,
      @NonNull ImageView imagePreview, @NonNull GifImageView tb, @NonNull TextView tvPrice) {
    this.root = root;
    this.imagePreview = imagePreview;
    this.tb = tb;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemVideoDynamicBgSelectPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is attached nowhere; the caller must add getRoot() to a hierarchy
    // itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDynamicBgSelectPictureBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout's own root and not the
    // parent; a given parent only supplies layout params here.
    View root = inflater.inflate(LayoutIds.item_video_dynamic_bg_select_picture, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true: with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDynamicBgSelectPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if img_preview is found and tb
      // is not, id still holds ViewIds.tb at the break, so the message names tb.
      id = ViewIds.img_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = ViewIds.tb;
      GifImageView tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Runs only after all three children are found; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ItemVideoDynamicBgSelectPictureBinding((RelativeLayout) rootView, imagePreview, tb,
          tvPrice);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
