/*
 * Binds a layout with the same shape as the one in ViewLongpageImageWidgetContentBinding, a
 * FrameLayout root with an image view and a tip text view, but inflates
 * view_lp_image_widget_content. Because bind checks only IDs and the root type, it accepts any
 * tree whose root is a FrameLayout containing both IDs. inflate and inflateAndAttach feed a
 * freshly inflated tree into bind.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewLpImageWidgetContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImages;

  @NonNull
  public final TextView tvNoImageTip;

  private ViewLpImageWidgetContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImages, @NonNull TextView tvNoImageTip) {
    this.rootView = rootView;
    this.ivImages = ivImages;
    this.tvNoImageTip = tvNoImageTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLpImageWidgetContentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the parent, if any, is used only for layout parameters
    // until the optional addView below.
    View root = inflater.inflate(LayoutIds.view_lp_image_widget_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLpImageWidgetContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_images;
      ImageView ivImages = ViewBindings.findChildViewById(rootView, id);
      if (ivImages == null) {
        break missingId;
      }

      id = ViewIds.tv_no_image_tip;
      TextView tvNoImageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImageTip == null) {
        break missingId;
      }

      // Reached only with both children found; the root cast throws ClassCastException unless the
      // top element is a FrameLayout.
      return new ViewLpImageWidgetContentBinding((FrameLayout) rootView, ivImages, tvNoImageTip);
    }
    // id here is the ID whose lookup returned null, turned into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLpImageWidgetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
