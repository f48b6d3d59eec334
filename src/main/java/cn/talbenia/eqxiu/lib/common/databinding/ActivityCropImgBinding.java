/*
 * Binds the tree inflated from LayoutIds.activity_crop_img to nineteen typed child views under a
 * RelativeLayout root. These include a CropImageView, a HorizontalScrollView, several LinearLayout
 * panels and a row of RelativeLayout entries. inflate and inflateAttach only build the tree and
 * delegate to bind. bind resolves every child by id in one fixed sequence and stops at the first
 * absent id, turning it into a NullPointerException that carries the resource name. A binding is
 * therefore either complete or never created, and callers afterwards read the final public fields
 * and getRoot without further lookups.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

import cn.talbenia.eqxiu.lib.base.cropper.CropImageView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and,
 * once built, refers to a view found in the same tree as rootView.
 */
public final class ActivityCropImgBinding implements ViewBinding {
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
  public final RelativeLayout head;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final RelativeLayout nineToSixteen;

  @NonNull
  public final RelativeLayout sixteenToNine;

  @NonNull
  public final RelativeLayout solidRatio;

  @NonNull
  public final RelativeLayout square;

  @NonNull
  public final RelativeLayout threeToFour;

  @NonNull
  public final RelativeLayout threeToTwo;

  @NonNull
  public final TextView tvAnimName;

  @NonNull
  public final RelativeLayout twoToThree;

  /**
   * The parameter order here, the lookup order in bind and the argument order at the constructor
   * call must agree. Adding or removing a view means editing all three together, or views end up
   * in the wrong fields or fail to compile.
   */
  private ActivityCropImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
                                 @NonNull LinearLayout controlPanel, @NonNull ImageView crop,
                                 @NonNull LinearLayout cropControlPanel,
                                 @NonNull CropImageView cropImageView,
                                 @NonNull LinearLayout cropScale,
                                 @NonNull HorizontalScrollView cropStyle,
                                 @NonNull RelativeLayout fourToThree, @NonNull RelativeLayout freedom,
                                 @NonNull RelativeLayout head, @NonNull RelativeLayout imageContainer,
                                 @NonNull RelativeLayout nineToSixteen,
                                 @NonNull RelativeLayout sixteenToNine,
                                 @NonNull RelativeLayout solidRatio, @NonNull RelativeLayout square,
                                 @NonNull RelativeLayout threeToFour,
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
    this.head = head;
    this.imageContainer = imageContainer;
    this.nineToSixteen = nineToSixteen;
    this.sixteenToNine = sixteenToNine;
    this.solidRatio = solidRatio;
    this.square = square;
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
  public static ActivityCropImgBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // attachToRoot is false, so a parent only shapes the root's layout params. Attachment happens
    // by hand, which means attachToParent true with a null parent fails at addView.
    View view = inflater.inflate(LayoutIds.activity_crop_img, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityCropImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.close;
      // findChildViewById looks only inside rootView's children, so the root itself never
      // satisfies a lookup. A view of the wrong type under this id throws ClassCastException at
      // this assignment rather than being reported as missing.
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
      // The target type is CropImageView, so the view under crop_image_view must be that class or
      // a subclass. A plain ImageView with the same id would fail the cast here.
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
      // Declared as HorizontalScrollView, so the layout must use that class or a subclass for
      // crop_style. Other scrolling containers fail the cast.
      HorizontalScrollView cropStyle = ViewBindings.findChildViewById(rootView, id);
      if (cropStyle == null) {
        break missingId;
      }

      // The RelativeLayout entries from four_to_three to two_to_three are checked in the same
      // order as the other ids, interleaved with freedom, head and image_container. With several
      // of them absent, only the earliest in this sequence is reported.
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

      id = ViewIds.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = ViewIds.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = ViewIds.nine_to_sixteen;
      RelativeLayout nineToSixteen = ViewBindings.findChildViewById(rootView, id);
      if (nineToSixteen == null) {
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

      id = ViewIds.square;
      RelativeLayout square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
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

      // Reached only when all nineteen lookups returned non-null. The root must be a
      // RelativeLayout or this cast throws ClassCastException.
      return new ActivityCropImgBinding((RelativeLayout) rootView, close, controlPanel, crop,
          cropControlPanel, cropImageView, cropScale, cropStyle, fourToThree, freedom, head,
          imageContainer, nineToSixteen, sixteenToNine, solidRatio, square, threeToFour, threeToTwo,
          tvAnimName, twoToThree);
    }
    // Example: if crop_scale is the first absent id, the five lookups before it succeed and the
    // break leaves id equal to ViewIds.crop_scale. getResourceName then yields that id's full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCropImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from its XML. The container
    // that later receives getRoot must supply them.
    return inflateAttach(inflater, null, false);
  }
}
