/*
 * Holds the views of the menu_image_cutout_size layout, built either by the inflate overloads or
 * by bind on a root that is already inflated. bind resolves twelve child views under the root in
 * alphabetical order of field name. The first view it cannot find ends the method with a
 * NullPointerException naming that id's resource. After a successful bind every public field is
 * non-null and fixed, and getRoot returns the LinearLayout that bind cast from its argument.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * A view binding class for the layout "menu_image_cutout_size.xml".
 *
 * @see #inflate
 * @see #bind
 */
public final class MenuImageCutoutSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup's type comes from the variable it is assigned to, so a view of another class under
   * crop_scale or crop_style makes bind throw ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final LinearLayout cropScale;

  @NonNull
  public final HorizontalScrollView cropStyle;

  /**
   * fourToThree, nineToSixteen, original, sixteenToNine, square, threeToFour, threeToTwo and
   * twoToThree are eight separate TextView lookups, and bind needs each of them present.
   */
  @NonNull
  public final TextView fourToThree;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView nineToSixteen;

  @NonNull
  public final TextView original;

  @NonNull
  public final TextView sixteenToNine;

  @NonNull
  public final TextView square;

  @NonNull
  public final TextView threeToFour;

  @NonNull
  public final TextView threeToTwo;

  @NonNull
  public final TextView twoToThree;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private MenuImageCutoutSizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cropScale, @NonNull HorizontalScrollView cropStyle,
      @NonNull TextView fourToThree, @NonNull ImageView ivCancel, @NonNull ImageView ivSave,
      @NonNull TextView nineToSixteen, @NonNull TextView original, @NonNull TextView sixteenToNine,
      @NonNull TextView square, @NonNull TextView threeToFour, @NonNull TextView threeToTwo,
      @NonNull TextView twoToThree) {
    this.rootView = rootView;
    this.cropScale = cropScale;
    this.cropStyle = cropStyle;
    this.fourToThree = fourToThree;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.nineToSixteen = nineToSixteen;
    this.original = original;
    this.sixteenToNine = sixteenToNine;
    this.square = square;
    this.threeToFour = threeToFour;
    this.threeToTwo = threeToTwo;
    this.twoToThree = twoToThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuImageCutoutSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuImageCutoutSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; in that case parent must be
    // non-null for the addView below.
    View root = inflater.inflate(LayoutIds.menu_image_cutout_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuImageCutoutSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The first null lookup breaks out here with id unchanged. For example, if crop_scale is
    // missing, id stays at crop_scale and none of the other eleven lookups run.
    missingId: {
      id = ResourceIds.crop_scale;
      LinearLayout cropScale = ViewBindings.findChildViewById(rootView, id);
      if (cropScale == null) {
        break missingId;
      }

      id = ResourceIds.crop_style;
      HorizontalScrollView cropStyle = ViewBindings.findChildViewById(rootView, id);
      if (cropStyle == null) {
        break missingId;
      }

      id = ResourceIds.four_to_three;
      TextView fourToThree = ViewBindings.findChildViewById(rootView, id);
      if (fourToThree == null) {
        break missingId;
      }

      // Same ids the eraser binding uses; each binding searches only its own root.
      id = ResourceIds.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ResourceIds.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = ResourceIds.nine_to_sixteen;
      TextView nineToSixteen = ViewBindings.findChildViewById(rootView, id);
      if (nineToSixteen == null) {
        break missingId;
      }

      id = ResourceIds.original;
      TextView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = ResourceIds.sixteen_to_nine;
      TextView sixteenToNine = ViewBindings.findChildViewById(rootView, id);
      if (sixteenToNine == null) {
        break missingId;
      }

      id = ResourceIds.square;
      TextView square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      id = ResourceIds.three_to_four;
      TextView threeToFour = ViewBindings.findChildViewById(rootView, id);
      if (threeToFour == null) {
        break missingId;
      }

      id = ResourceIds.three_to_two;
      TextView threeToTwo = ViewBindings.findChildViewById(rootView, id);
      if (threeToTwo == null) {
        break missingId;
      }

      id = ResourceIds.two_to_three;
      TextView twoToThree = ViewBindings.findChildViewById(rootView, id);
      if (twoToThree == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // class.
      return new MenuImageCutoutSizeBinding((LinearLayout) rootView, cropScale, cropStyle,
          fourToThree, ivCancel, ivSave, nineToSixteen, original, sixteenToNine, square,
          threeToFour, threeToTwo, twoToThree);
    }
    // Only reached via a break, so id names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
