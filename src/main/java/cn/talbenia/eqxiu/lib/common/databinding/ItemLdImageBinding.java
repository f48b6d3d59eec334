/*
 * Wraps the item_ld_image layout, a RelativeLayout root holding a cover image and a ViewPager, and
 * exposes both as final fields. inflate builds the tree and hands it to bind after an optional
 * attach. bind looks up the image first and then the pager, and throws naming the first one that
 * is absent.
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
import androidx.viewpager.widget.ViewPager;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemLdImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ViewPager ldImageViewpager;

  private ItemLdImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull ViewPager ldImageViewpager) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ldImageViewpager = ldImageViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLdImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate leaves the root detached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLdImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root; attaching is deferred to
    // addView.
    View root = inflater.inflate(LayoutIds.item_ld_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLdImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The image is searched before the pager, so if both are missing only iv_cover is reported.
    missingId: {
      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.ld_image_viewpager;
      ViewPager ldImageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ldImageViewpager == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, so a root of the wrong type throws
      // ClassCastException only once both children have been found.
      return new ItemLdImageBinding((RelativeLayout) rootView, ivCover, ldImageViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
