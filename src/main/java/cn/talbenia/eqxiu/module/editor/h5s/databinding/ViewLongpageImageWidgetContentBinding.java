/*
 * Wraps a FrameLayout-rooted layout that holds an image view and a tip text view, giving typed
 * access to both. inflateAndAttach inflates the resource and can add it to a parent, bind finds
 * the two children by ID, and inflate is the variant with no parent. Both children must be
 * present, or bind throws instead of returning a partial binding.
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

public final class ViewLongpageImageWidgetContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImages;

  @NonNull
  public final TextView tvNoImageTip;

  private ViewLongpageImageWidgetContentBinding(@NonNull FrameLayout rootView,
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
  public static ViewLongpageImageWidgetContentBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens on the next
    // lines, and only if attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_longpage_image_widget_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLongpageImageWidgetContentBinding bind(@NonNull View rootView) {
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

      // The root is cast to FrameLayout here, which fails with ClassCastException for any other
      // root type.
      return new ViewLongpageImageWidgetContentBinding((FrameLayout) rootView, ivImages,
          tvNoImageTip);
    }
    // Reached only through a break; id holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLongpageImageWidgetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
