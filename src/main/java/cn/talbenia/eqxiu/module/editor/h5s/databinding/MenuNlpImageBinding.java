/*
 * Binds the menu_nlp_image layout, a RelativeLayout root that holds image editing entries (change,
 * crop, border, fillet, filter, two flips, cutout, animation) and three sub-menu views:
 * AnimationMenu, CornerBorderMenu and FilterMenu. inflate creates the tree and hands the root to
 * bind. bind fetches the sixteen children one by one in a fixed order and constructs the binding
 * only after every one is found. All fields are final, so each always points at the view found at
 * bind time.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.editor.common.menu.CornerBorderMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu.AnimationMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterMenu;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuNlpImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animPicImage;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout changeImageLayout;

  @NonNull
  public final LinearLayout cropImageLayout;

  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final LinearLayout borderLayout;

  @NonNull
  public final LinearLayout filletLayout;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final LinearLayout flipHorizontalLayout;

  @NonNull
  public final LinearLayout flipVerticalLayout;

  @NonNull
  public final FrameLayout imageCutoutLayout;

  @NonNull
  public final AnimationMenu animationMenu;

  /**
   * Imported from the shared editor library, while the animation and filter menus come from this
   * module.
   */
  @NonNull
  public final CornerBorderMenu cornerBorderMenu;

  @NonNull
  public final FilterMenu filterMenu;

  @NonNull
  public final TextView animText;

  @NonNull
  public final TextView filterText;

  /**
   * Takes seventeen views, root included, in the order bind passes them; many parameters share a
   * type, so the order is the only thing pairing each view with its field.
   */
  private MenuNlpImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animPicImage,
      @NonNull ImageView filterImage, @NonNull LinearLayout changeImageLayout,
      @NonNull LinearLayout cropImageLayout, @NonNull LinearLayout animLayout,
      @NonNull LinearLayout borderLayout, @NonNull LinearLayout filletLayout,
      @NonNull FrameLayout filterLayout, @NonNull LinearLayout flipHorizontalLayout,
      @NonNull LinearLayout flipVerticalLayout, @NonNull FrameLayout imageCutoutLayout,
      @NonNull AnimationMenu animationMenu, @NonNull CornerBorderMenu cornerBorderMenu,
      @NonNull FilterMenu filterMenu, @NonNull TextView animText, @NonNull TextView filterText) {
    this.rootView = rootView;
    this.animPicImage = animPicImage;
    this.filterImage = filterImage;
    this.changeImageLayout = changeImageLayout;
    this.cropImageLayout = cropImageLayout;
    this.animLayout = animLayout;
    this.borderLayout = borderLayout;
    this.filletLayout = filletLayout;
    this.filterLayout = filterLayout;
    this.flipHorizontalLayout = flipHorizontalLayout;
    this.flipVerticalLayout = flipVerticalLayout;
    this.imageCutoutLayout = imageCutoutLayout;
    this.animationMenu = animationMenu;
    this.cornerBorderMenu = cornerBorderMenu;
    this.filterMenu = filterMenu;
    this.animText = animText;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNlpImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNlpImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false makes the inflater return the
    // layout root rather than the parent, and any attaching happens below.
    View root = inflater.inflate(LayoutIds.menu_nlp_image, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNlpImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this block with id on the missing view, so control reaches
    // the exception only when some child is absent.
    missingId: {
      id = ViewIds.iv_anim_pic;
      ImageView animPicImage = ViewBindings.findChildViewById(rootView, id);
      if (animPicImage == null) {
        break missingId;
      }

      id = ViewIds.iv_filter;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = ViewIds.ld_change_image;
      LinearLayout changeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeImageLayout == null) {
        break missingId;
      }

      id = ViewIds.ld_crop_image;
      LinearLayout cropImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropImageLayout == null) {
        break missingId;
      }

      // Although other menu layouts also use ll_anim, the search covers only this root, so it
      // finds this layout's own entry.
      id = ViewIds.ll_anim;
      LinearLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_border;
      LinearLayout borderLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_fillet;
      LinearLayout filletLayout = ViewBindings.findChildViewById(rootView, id);
      if (filletLayout == null) {
        break missingId;
      }

      // ll_filter is a FrameLayout here, as is ll_image_cutout; the local's type decides the
      // expected class, and a mismatch throws ClassCastException at the assignment.
      id = ViewIds.ll_filter;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_flip_horizontal;
      LinearLayout flipHorizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontalLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_flip_vertical;
      LinearLayout flipVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (flipVerticalLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_image_cutout;
      FrameLayout imageCutoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCutoutLayout == null) {
        break missingId;
      }

      id = ViewIds.menu_animation;
      AnimationMenu animationMenu = ViewBindings.findChildViewById(rootView, id);
      if (animationMenu == null) {
        break missingId;
      }

      id = ViewIds.menu_corner_border;
      CornerBorderMenu cornerBorderMenu = ViewBindings.findChildViewById(rootView, id);
      if (cornerBorderMenu == null) {
        break missingId;
      }

      // The filter entry and its FilterMenu are separate lookups; a layout that lacks both fails
      // at ll_filter, because that check comes earlier.
      id = ViewIds.menu_filter;
      FilterMenu filterMenu = ViewBindings.findChildViewById(rootView, id);
      if (filterMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_anim;
      TextView animText = ViewBindings.findChildViewById(rootView, id);
      if (animText == null) {
        break missingId;
      }

      id = ViewIds.tv_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout.
      return new MenuNlpImageBinding((RelativeLayout) rootView, animPicImage, filterImage,
          changeImageLayout, cropImageLayout, animLayout, borderLayout, filletLayout, filterLayout,
          flipHorizontalLayout, flipVerticalLayout, imageCutoutLayout, animationMenu,
          cornerBorderMenu, filterMenu, animText, filterText);
    }
    // Reached only through a break; the resource name of the first missing id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
