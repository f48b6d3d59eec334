/*
 * Gives typed, non-null references to the views of the layout
 * LayoutIds.activity_preview_local_picture. Both inflate overloads load it and hand the root to
 * bind. bind looks up seven child views by id in a fixed order and calls the private constructor
 * only when all are found. The first missing one ends binding with a NullPointerException naming
 * its resource, and the root must be a LinearLayout because it is cast without a check.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

/**
 * Instances exist only through bind, so every field is set and none is null.
 */
public final class ActivityPreviewLocalPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button useButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView previewPercentText;

  @NonNull
  public final RelativeLayout previewPicTop;

  @NonNull
  public final ViewPager previewViewPager;

  @NonNull
  public final TextView buyMallPicText;

  @NonNull
  public final ImageView previewBackIcon;

  private ActivityPreviewLocalPictureBinding(@NonNull LinearLayout rootView,
      @NonNull Button useButton, @NonNull LinearLayout buttonContainer,
      @NonNull TextView previewPercentText, @NonNull RelativeLayout previewPicTop,
      @NonNull ViewPager previewViewPager, @NonNull TextView buyMallPicText,
      @NonNull ImageView previewBackIcon) {
    this.rootView = rootView;
    this.useButton = useButton;
    this.buttonContainer = buttonContainer;
    this.previewPercentText = previewPercentText;
    this.previewPicTop = previewPicTop;
    this.previewViewPager = previewViewPager;
    this.buyMallPicText = buyMallPicText;
    this.previewBackIcon = previewBackIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewLocalPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and drops the layout parameters written on it in the
    // XML.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a given parent only supplies layout parameters, then
   * attaches the root by hand when asked. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityPreviewLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_preview_local_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view holding this layout. The lookups run before the root is cast, so a missing id
   * is reported even when the root is not a LinearLayout; with all views present, such a root
   * fails with ClassCastException at the return.
   */
  @NonNull
  public static ActivityPreviewLocalPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break leaves it at the first missing view. Example: if
    // only preview_viewpager is absent, the first four lookups pass, id becomes
    // ViewIds.preview_viewpager, and the last two are skipped.
    missingId: {
      id = ViewIds.btn_use;
      Button useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = ViewIds.ll_button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.preview_percent;
      TextView previewPercentText = ViewBindings.findChildViewById(rootView, id);
      if (previewPercentText == null) {
        break missingId;
      }

      id = ViewIds.preview_pic_top;
      RelativeLayout previewPicTop = ViewBindings.findChildViewById(rootView, id);
      if (previewPicTop == null) {
        break missingId;
      }

      id = ViewIds.preview_viewpager;
      ViewPager previewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewViewPager == null) {
        break missingId;
      }

      id = ViewIds.rl_buy_mall_pic;
      TextView buyMallPicText = ViewBindings.findChildViewById(rootView, id);
      if (buyMallPicText == null) {
        break missingId;
      }

      id = ViewIds.rl_priview_pic_back;
      ImageView previewBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewBackIcon == null) {
        break missingId;
      }

      return new ActivityPreviewLocalPictureBinding((LinearLayout) rootView, useButton,
          buttonContainer, previewPercentText, previewPicTop, previewViewPager, buyMallPicText,
          previewBackIcon);
    }
    // Converts the numeric id to its resource name for the message; an id that names no resource
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
