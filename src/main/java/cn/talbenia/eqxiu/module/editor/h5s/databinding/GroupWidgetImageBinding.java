/*
 * Binds the group_widget_image layout, a LinearLayout root holding one ImageView and three
 * TextViews, to public final fields. Each inflate overload builds the view tree and passes it to
 * bind, which looks up iv_image, tv_change_image, tv_crop_image and tv_title in that order and
 * stops at the first one absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class GroupWidgetImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvChangeImage;

  @NonNull
  public final TextView tvCropImage;

  @NonNull
  public final TextView tvTitle;

  private GroupWidgetImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvChangeImage, @NonNull TextView tvCropImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvChangeImage = tvChangeImage;
    this.tvCropImage = tvCropImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params; the view is attached by
    // addView when requested, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.group_widget_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupWidgetImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.iv_image;
      // findChildViewById searches the views below rootView, not rootView itself, and the result
      // is cast to the declared type on assignment, so a view with this id but another class
      // throws ClassCastException.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.tv_change_image;
      TextView tvChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeImage == null) {
        break missingId;
      }

      id = ViewIds.tv_crop_image;
      TextView tvCropImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCropImage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GroupWidgetImageBinding((LinearLayout) rootView, ivImage, tvChangeImage,
          tvCropImage, tvTitle);
    }
    // Example: if tv_crop_image is missing, id equals ViewIds.tv_crop_image here, the exception
    // names it, and tv_title is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
