/*
 * Inflates or wraps a LinearLayout-rooted layout and exposes three ImageViews and four
 * LinearLayouts from it as public final fields. Both inflate methods hand the new view to bind.
 * bind looks up the seven children one after another by ID, and a binding is built only when every
 * lookup succeeds. Otherwise the first absent ID is turned into its resource name and reported in
 * a NullPointerException. Callers then reach the views through the fields and the root through
 * getRoot.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Root view: android.widget.LinearLayout
 * Views bound: [ivCarousel, ivOneTake, ivPanorama, llStyleCarousel, llStyleMagicCube, llStyleOneTake, llStylePanorama]
 */
public final class ViewMagicCubeStyleBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivCarousel;

  @NonNull
  public final ImageView ivOneTake;

  @NonNull
  public final ImageView ivPanorama;

  @NonNull
  public final LinearLayout llStyleCarousel;

  @NonNull
  public final LinearLayout llStyleMagicCube;

  @NonNull
  public final LinearLayout llStyleOneTake;

  @NonNull
  public final LinearLayout llStylePanorama;

  private ViewMagicCubeStyleBinding(@NonNull LinearLayout root, @NonNull ImageView ivCarousel,
      @NonNull ImageView ivOneTake, @NonNull ImageView ivPanorama,
      @NonNull LinearLayout llStyleCarousel, @NonNull LinearLayout llStyleMagicCube,
      @NonNull LinearLayout llStyleOneTake, @NonNull LinearLayout llStylePanorama) {
    this.root = root;
    this.ivCarousel = ivCarousel;
    this.ivOneTake = ivOneTake;
    this.ivPanorama = ivPanorama;
    this.llStyleCarousel = llStyleCarousel;
    this.llStyleMagicCube = llStyleMagicCube;
    this.llStyleOneTake = llStyleOneTake;
    this.llStylePanorama = llStylePanorama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMagicCubeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached;
    // the caller must add getRoot() to a view tree itself.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewMagicCubeStyleBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation always passes false for attaching, so the inflater returns the layout's own root
    // rather than the parent; that returned view is what bind expects.
    View rootView = inflater.inflate(LayoutIds.view_magic_cube_style, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ViewMagicCubeStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves the ID of the first
    // missing view. Views later in the order are never searched, and only that one name reaches
    // the exception.
    missingId: {
      id = ViewIds.iv_carousel;
      ImageView ivCarousel = ViewBindings.findChildViewById(rootView, id);
      if (ivCarousel == null) {
        break missingId;
      }

      id = ViewIds.iv_one_take;
      ImageView ivOneTake = ViewBindings.findChildViewById(rootView, id);
      if (ivOneTake == null) {
        break missingId;
      }

      id = ViewIds.iv_panorama;
      ImageView ivPanorama = ViewBindings.findChildViewById(rootView, id);
      if (ivPanorama == null) {
        break missingId;
      }

      id = ViewIds.ll_style_carousel;
      LinearLayout llStyleCarousel = ViewBindings.findChildViewById(rootView, id);
      if (llStyleCarousel == null) {
        break missingId;
      }

      id = ViewIds.ll_style_magic_cube;
      LinearLayout llStyleMagicCube = ViewBindings.findChildViewById(rootView, id);
      if (llStyleMagicCube == null) {
        break missingId;
      }

      id = ViewIds.ll_style_one_take;
      LinearLayout llStyleOneTake = ViewBindings.findChildViewById(rootView, id);
      if (llStyleOneTake == null) {
        break missingId;
      }

      id = ViewIds.ll_style_panorama;
      LinearLayout llStylePanorama = ViewBindings.findChildViewById(rootView, id);
      if (llStylePanorama == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the exception below.
      return new ViewMagicCubeStyleBinding((LinearLayout) rootView, ivCarousel, ivOneTake,
          ivPanorama, llStyleCarousel, llStyleMagicCube, llStyleOneTake, llStylePanorama);
    }
    // getResourceName gives the package:type/entry form of the ID, so a missing ll_style_panorama
    // is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
