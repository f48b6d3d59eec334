/*
 * Binds the six child views of the menu_image_new layout, under a RelativeLayout root, into fixed
 * public fields. Both inflate overloads end in bind, which looks up each id in turn and throws a
 * NullPointerException naming the first id it cannot find. Its ids are a subset of those resolved
 * for menu_image_ld, which also resolves the flip rows and the image container.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * A view binding class for the layout "menu_image_new.xml".
 *
 * @see #inflate
 * @see #bind
 */
public final class MenuImageNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ldChangeImage;

  @NonNull
  public final LinearLayout ldCropImage;

  @NonNull
  public final LinearLayout ldCutoutImage;

  @NonNull
  public final LinearLayout ldImgFillet;

  @NonNull
  public final LinearLayout ldImgFrame;

  /**
   * Typed as CornerBorderMenu, so a view of another class under menu_corner_border makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CornerBorderMenu menuCornerBorder;

  /**
   * Private, so only bind builds instances, after all six lookups succeed.
   */
  private MenuImageNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ldChangeImage, @NonNull LinearLayout ldCropImage,
      @NonNull LinearLayout ldCutoutImage, @NonNull LinearLayout ldImgFillet,
      @NonNull LinearLayout ldImgFrame, @NonNull CornerBorderMenu menuCornerBorder) {
    this.rootView = rootView;
    this.ldChangeImage = ldChangeImage;
    this.ldCropImage = ldCropImage;
    this.ldCutoutImage = ldCutoutImage;
    this.ldImgFillet = ldImgFillet;
    this.ldImgFrame = ldImgFrame;
    this.menuCornerBorder = menuCornerBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attachToParent true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(LayoutIds.menu_image_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuImageNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // For example, if only menu_corner_border is absent, the five ld_ lookups succeed, id ends at
    // menu_corner_border, and the message names it.
    missingId: {
      id = ResourceIds.ld_change_image;
      LinearLayout ldChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (ldChangeImage == null) {
        break missingId;
      }

      id = ResourceIds.ld_crop_image;
      LinearLayout ldCropImage = ViewBindings.findChildViewById(rootView, id);
      if (ldCropImage == null) {
        break missingId;
      }

      id = ResourceIds.ld_cutout_image;
      LinearLayout ldCutoutImage = ViewBindings.findChildViewById(rootView, id);
      if (ldCutoutImage == null) {
        break missingId;
      }

      id = ResourceIds.ld_img_fillet;
      LinearLayout ldImgFillet = ViewBindings.findChildViewById(rootView, id);
      if (ldImgFillet == null) {
        break missingId;
      }

      id = ResourceIds.ld_img_frame;
      LinearLayout ldImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (ldImgFrame == null) {
        break missingId;
      }

      id = ResourceIds.menu_corner_border;
      CornerBorderMenu menuCornerBorder = ViewBindings.findChildViewById(rootView, id);
      if (menuCornerBorder == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given to bind is a RelativeLayout.
      return new MenuImageNewBinding((RelativeLayout) rootView, ldChangeImage, ldCropImage,
          ldCutoutImage, ldImgFillet, ldImgFrame, menuCornerBorder);
    }
    // Only reached through a break, so id is the first id whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
