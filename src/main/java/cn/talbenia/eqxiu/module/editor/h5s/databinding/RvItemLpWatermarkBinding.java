/*
 * Binds the rv_item_lp_watermark layout, a RelativeLayout root with one ImageView and one
 * LinearLayout child. inflate creates the tree and forwards it to bind. bind checks
 * iv_watermark_logo before ll_watermark_checked, and either returns a binding with both set or
 * throws a NullPointerException naming the first one missing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemLpWatermarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWatermarkLogo;

  @NonNull
  public final LinearLayout llWatermarkChecked;

  private RvItemLpWatermarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWatermarkLogo, @NonNull LinearLayout llWatermarkChecked) {
    this.rootView = rootView;
    this.ivWatermarkLogo = ivWatermarkLogo;
    this.llWatermarkChecked = llWatermarkChecked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLpWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLpWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding the root to it is done by the branch below, which
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.rv_item_lp_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLpWatermarkBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.iv_watermark_logo;

      ImageView ivWatermarkLogo = ViewBindings.findChildViewById(rootView, id);

      if (ivWatermarkLogo == null) {
        break missingId;
      }

      id = ViewIds.ll_watermark_checked;

      // Reached only when the logo was found, so an error from here on can only name
      // ll_watermark_checked.
      LinearLayout llWatermarkChecked = ViewBindings.findChildViewById(rootView, id);

      if (llWatermarkChecked == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so passing a view of another type throws
      // ClassCastException once both children are found.
      return new RvItemLpWatermarkBinding((RelativeLayout) rootView, ivWatermarkLogo,
          llWatermarkChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
