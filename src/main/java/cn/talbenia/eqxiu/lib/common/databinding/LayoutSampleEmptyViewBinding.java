/*
 * Binds the layout_sample_empty_view layout: a RelativeLayout root, also exposed as emptyLayout,
 * plus an image tip and a CenterTextView. bind walks the two children in order and breaks out to
 * one error path on the first missing view. It builds the holder only when both exist.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CenterTextView;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class LayoutSampleEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same instance as rootView, assigned by cast in bind rather than by lookup.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView imgNoSampleTip;

  @NonNull
  public final CenterTextView tvCenter;

  private LayoutSampleEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull ImageView imgNoSampleTip,
      @NonNull CenterTextView tvCenter) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.imgNoSampleTip = imgNoSampleTip;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSampleEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSampleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added afterwards through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_sample_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSampleEmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.img_no_sample_tip;
      ImageView imgNoSampleTip = ViewBindings.findChildViewById(rootView, id);
      if (imgNoSampleTip == null) {
        break missingId;
      }

      // Placed between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after img_no_sample_tip was found. When that image is missing, the
      // NullPointerException comes first.
      RelativeLayout emptyLayout = (RelativeLayout) rootView;

      id = ViewIds.tv_center;
      // The found view must be a CenterTextView, or the assignment throws ClassCastException.
      CenterTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      return new LayoutSampleEmptyViewBinding((RelativeLayout) rootView, emptyLayout, imgNoSampleTip,
          tvCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
