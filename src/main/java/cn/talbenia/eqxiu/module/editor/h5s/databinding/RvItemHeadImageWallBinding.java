/*
 * Gives typed access to the rv_item_head_image_wall layout: a LinearLayout root holding one
 * circular image. inflate creates the tree and delegates to bind. bind also accepts a tree
 * inflated elsewhere and returns a binding only when the circular image is present.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemHeadImageWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHeadImage;

  private RvItemHeadImageWallBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivHeadImage) {
    this.rootView = rootView;
    this.ivHeadImage = ivHeadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHeadImageWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemHeadImageWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root by parent's layout params without
    // adding it. attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.rv_item_head_image_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemHeadImageWallBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.iv_head_image;

      CircleImageView ivHeadImage = ViewBindings.findChildViewById(rootView, id);

      if (ivHeadImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type fails with
      // ClassCastException after the child check has succeeded.
      return new RvItemHeadImageWallBinding((LinearLayout) rootView, ivHeadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
