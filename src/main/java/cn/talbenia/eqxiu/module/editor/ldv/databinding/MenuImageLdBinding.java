/*
 * Binds the views of the menu_image_ld layout, whose root is a RelativeLayout, into fixed public
 * fields. Both inflate overloads inflate the layout and hand its root to bind, and bind can also
 * be called directly on an inflated root. Ten children are looked up under that root in a fixed
 * order, and the first lookup that returns null stops bind with a NullPointerException naming the
 * missing id. It resolves the same ld_ ids and menu_corner_border as the menu_image_new binding,
 * plus two flip rows, ll_image_container and menu_image_container.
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
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.image.LdImageContainerMenu;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * A view binding class for the layout "menu_image_ld.xml".
 *
 * @see #inflate
 * @see #bind
 */
public final class MenuImageLdBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llFlipHorizontal;

  @NonNull
  public final LinearLayout llFlipVertical;

  @NonNull
  public final LinearLayout llImageContainer;

  /**
   * menuCornerBorder and menuImageContainer are typed as menu view classes rather than framework
   * widgets; a view of another class under either id makes bind throw ClassCastException at the
   * assignment.
   */
  @NonNull
  public final CornerBorderMenu menuCornerBorder;

  @NonNull
  public final LdImageContainerMenu menuImageContainer;

  /**
   * Private, so every instance comes from bind, and every field is non-null.
   */
  private MenuImageLdBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ldChangeImage,
      @NonNull LinearLayout ldCropImage, @NonNull LinearLayout ldCutoutImage,
      @NonNull LinearLayout ldImgFillet, @NonNull LinearLayout ldImgFrame,
      @NonNull LinearLayout llFlipHorizontal, @NonNull LinearLayout llFlipVertical,
      @NonNull LinearLayout llImageContainer, @NonNull CornerBorderMenu menuCornerBorder,
      @NonNull LdImageContainerMenu menuImageContainer) {
    this.rootView = rootView;
    this.ldChangeImage = ldChangeImage;
    this.ldCropImage = ldCropImage;
    this.ldCutoutImage = ldCutoutImage;
    this.ldImgFillet = ldImgFillet;
    this.ldImgFrame = ldImgFrame;
    this.llFlipHorizontal = llFlipHorizontal;
    this.llFlipVertical = llFlipVertical;
    this.llImageContainer = llImageContainer;
    this.menuCornerBorder = menuCornerBorder;
    this.menuImageContainer = menuImageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuImageLdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuImageLdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(LayoutIds.menu_image_ld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuImageLdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A null lookup breaks out with id holding that lookup's id, so the error reports the earliest
    // missing view.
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

      id = ResourceIds.ll_flip_horizontal;
      LinearLayout llFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llFlipHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.ll_flip_vertical;
      LinearLayout llFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (llFlipVertical == null) {
        break missingId;
      }

      id = ResourceIds.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      // The two menu lookups come last. If both ll_image_container and menu_corner_border are
      // missing, the error names ll_image_container, since its lookup runs first.
      id = ResourceIds.menu_corner_border;
      CornerBorderMenu menuCornerBorder = ViewBindings.findChildViewById(rootView, id);
      if (menuCornerBorder == null) {
        break missingId;
      }

      id = ResourceIds.menu_image_container;
      LdImageContainerMenu menuImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuImageContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a RelativeLayout.
      return new MenuImageLdBinding((RelativeLayout) rootView, ldChangeImage, ldCropImage,
          ldCutoutImage, ldImgFillet, ldImgFrame, llFlipHorizontal, llFlipVertical, llImageContainer,
          menuCornerBorder, menuImageContainer);
    }
    // Only reached via a break, so id is the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
