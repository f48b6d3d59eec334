/*
 * Holds the seven child views of a select picture item whose root is a RelativeLayout: images, a
 * GifImageView, a container and text labels. Callers get an instance from either inflate overload,
 * which inflates item_select_picture and binds it, or from bind on a view they already hold. bind
 * resolves the seven ids one after another and builds the holder only if all are present.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemSelectPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView ivLocalImage;

  @NonNull
  public final LinearLayout llLocalContainer;

  /**
   * Bound from the view with id tb, not from an id matching the field name, so that id must stay
   * on a GifImageView in the layout.
   */
  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocalName;

  @NonNull
  public final TextView tvPrice;

  private ItemSelectPictureBinding(@NonNull RelativeLayout root, @NonNull ImageView imgPreview,
      @NonNull ImageView ivLocalImage, @NonNull LinearLayout llLocalContainer,
      @NonNull GifImageView gifImage, @NonNull TextView tvDuration, @NonNull TextView tvLocalName,
      @NonNull TextView tvPrice) {
    this.root = root;
    this.imgPreview = imgPreview;
    this.ivLocalImage = ivLocalImage;
    this.llLocalContainer = llLocalContainer;
    this.gifImage = gifImage;
    this.tvDuration = tvDuration;
    this.tvLocalName = tvLocalName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The view is added to
    // it afterwards only if attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPictureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is not found.
    int id;
    // Lookups follow field order: img_preview, iv_local_image, ll_local_container, tb,
    // tv_duration, tv_local_name, tv_price. For example, if both tv_duration and tv_price are
    // absent, the error names tv_duration and tv_price is never checked.
    missingId: {
      id = ViewIds.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = ViewIds.iv_local_image;
      ImageView ivLocalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalImage == null) {
        break missingId;
      }

      id = ViewIds.ll_local_container;
      LinearLayout llLocalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLocalContainer == null) {
        break missingId;
      }

      // The view found here is assigned to a GifImageView variable, so a view of another type
      // under tb fails with a ClassCastException instead of breaking out.
      id = ViewIds.tb;
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_local_name;
      TextView tvLocalName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalName == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemSelectPictureBinding((RelativeLayout) rootView, imgPreview, ivLocalImage,
          llLocalContainer, gifImage, tvDuration, tvLocalName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
