/*
 * Binds the up_filie_form_collect_detail_item_picture layout, a FrameLayout root holding one
 * ImageView with id iv_bg_picture. inflate creates the tree and calls bind. bind returns a
 * binding, or throws a NullPointerException naming iv_bg_picture when that view is absent.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class UpFilieFormCollectDetailItemPictureBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot narrows its return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgPicture;

  private UpFilieFormCollectDetailItemPictureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgPicture) {
    this.rootView = rootView;
    this.ivBgPicture = ivBgPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpFilieFormCollectDetailItemPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpFilieFormCollectDetailItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, and parent only supplies layout params.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.up_filie_form_collect_detail_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpFilieFormCollectDetailItemPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.iv_bg_picture;
      ImageView ivBgPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPicture == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new UpFilieFormCollectDetailItemPictureBinding((FrameLayout) rootView, ivBgPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
