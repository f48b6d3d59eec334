/*
 * Binds the video size editing layout: a RelativeLayout root and eighteen child views, among them
 * a CropImageView, two ImageViews, several LinearLayout panels and ten RelativeLayouts named after
 * ratios. bind looks up every id in declaration order and stops at the first absent view,
 * reporting its resource name in a NullPointerException. The private constructor is called only
 * after all eighteen lookups succeed, and only bind calls it. Both inflate overloads end in bind,
 * so every binding they return has all fields non-null. The fields are final and set once, so a
 * binding never points to views from another tree.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.cropper.CropImageView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentVideoEdittypeSizeBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the view passed to bind, which must be a RelativeLayout for the final
   * cast to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final ImageView crop;

  @NonNull
  public final LinearLayout cropControlPanel;

  /**
   * Typed as the cropper widget from the base library; the lookup's generic return type takes this
   * type, so a view with this id of another class would fail when assigned.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout cropScale;

  @NonNull
  public final HorizontalScrollView cropStyle;

  @NonNull
  public final RelativeLayout fourToThree;

  @NonNull
  public final RelativeLayout freedom;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final RelativeLayout nineToSixteen;

  @NonNull
  public final RelativeLayout oneToOne;

  @NonNull
  public final RelativeLayout sixteenToNine;

  @NonNull
  public final RelativeLayout solidRatio;

  @NonNull
  public final RelativeLayout threeToFour;

  @NonNull
  public final RelativeLayout threeToTwo;

  @NonNull
  public final TextView tvAnimName;

  @NonNull
  public final RelativeLayout twoToThree;

  /**
   * Takes the root plus eighteen views in the same order as the fields; bind supplies each one
   * only after checking it for null.
   */
  private FragmentVideoEdittypeSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull LinearLayout controlPanel, @NonNull ImageView crop,
      @NonNull LinearLayout cropControlPanel, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout cropScale, @NonNull HorizontalScrollView cropStyle,
      @NonNull RelativeLayout fourToThree, @NonNull RelativeLayout freedom,
      @NonNull FrameLayout imageContainer, @NonNull RelativeLayout nineToSixteen,
      @NonNull RelativeLayout oneToOne, @NonNull RelativeLayout sixteenToNine,
      @NonNull RelativeLayout solidRatio, @NonNull RelativeLayout threeToFour,
      @NonNull RelativeLayout threeToTwo, @NonNull TextView tvAnimName,
      @NonNull RelativeLayout twoToThree) {
    this.rootView = rootView;
    this.close = close;
    this.controlPanel = controlPanel;
    this.crop = crop;
    this.cropControlPanel = cropControlPanel;
    this.cropImageView = cropImageView;
    this.cropScale = cropScale;
    this.cropStyle = cropStyle;
    this.fourToThree = fourToThree;
    this.freedom = freedom;
    this.imageContainer = imageContainer;
    this.nineToSixteen = nineToSixteen;
    this.oneToOne = oneToOne;
    this.sixteenToNine = sixteenToNine;
    this.solidRatio = solidRatio;
    this.threeToFour = threeToFour;
    this.threeToTwo = threeToTwo;
    this.tvAnimName = tvAnimName;
    this.twoToThree = twoToThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoEdittypeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoEdittypeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it uses parent only for layout params. The addView below
    // does the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_video_edittype_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoEdittypeSizeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, it still holds the id of the view that was not
    // found.
    int id;
    // A null result at any step breaks out to the throw. For example, with close and control_panel
    // present but crop missing, the third check breaks, and crop_control_panel through
    // two_to_three are never looked up.
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.control_panel;
      LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = ViewIds.crop;
      ImageView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = ViewIds.crop_control_panel;
      LinearLayout cropControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (cropControlPanel == null) {
        break missingId;
      }

      id = ViewIds.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = ViewIds.crop_scale;
      LinearLayout cropScale = ViewBindings.findChildViewById(rootView, id);
      if (cropScale == null) {
        break missingId;
      }

      id = ViewIds.crop_style;
      HorizontalScrollView cropStyle = ViewBindings.findChildViewById(rootView, id);
      if (cropStyle == null) {
        break missingId;
      }

      id = ViewIds.four_to_three;
      RelativeLayout fourToThree = ViewBindings.findChildViewById(rootView, id);
      if (fourToThree == null) {
        break missingId;
      }

      id = ViewIds.freedom;
      RelativeLayout freedom = ViewBindings.findChildViewById(rootView, id);
      if (freedom == null) {
        break missingId;
      }

      id = ViewIds.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = ViewIds.nine_to_sixteen;
      RelativeLayout nineToSixteen = ViewBindings.findChildViewById(rootView, id);
      if (nineToSixteen == null) {
        break missingId;
      }

      id = ViewIds.one_to_one;
      RelativeLayout oneToOne = ViewBindings.findChildViewById(rootView, id);
      if (oneToOne == null) {
        break missingId;
      }

      id = ViewIds.sixteen_to_nine;
      RelativeLayout sixteenToNine = ViewBindings.findChildViewById(rootView, id);
      if (sixteenToNine == null) {
        break missingId;
      }

      id = ViewIds.solid_ratio;
      RelativeLayout solidRatio = ViewBindings.findChildViewById(rootView, id);
      if (solidRatio == null) {
        break missingId;
      }

      id = ViewIds.three_to_four;
      RelativeLayout threeToFour = ViewBindings.findChildViewById(rootView, id);
      if (threeToFour == null) {
        break missingId;
      }

      id = ViewIds.three_to_two;
      RelativeLayout threeToTwo = ViewBindings.findChildViewById(rootView, id);
      if (threeToTwo == null) {
        break missingId;
      }

      id = ViewIds.tv_anim_name;
      TextView tvAnimName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimName == null) {
        break missingId;
      }

      id = ViewIds.two_to_three;
      RelativeLayout twoToThree = ViewBindings.findChildViewById(rootView, id);
      if (twoToThree == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups return views; the RelativeLayout cast of the root
      // happens here, after the child checks.
      return new FragmentVideoEdittypeSizeBinding((RelativeLayout) rootView, close, controlPanel,
          crop, cropControlPanel, cropImageView, cropScale, cropStyle, fourToThree, freedom,
          imageContainer, nineToSixteen, oneToOne, sixteenToNine, solidRatio, threeToFour,
          threeToTwo, tvAnimName, twoToThree);
    }
    // Converts the id left by the failed step into its resource name, so the message names exactly
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
