/*
 * Binds the layout_no_power_tip layout, whose root is a RelativeLayout, and exposes an image and a
 * text view found beneath it. inflate creates the tree, and bind checks both children before
 * building the holder, so callers never see a half-filled binding.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class LayoutNoPowerTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoPowerTip;

  @NonNull
  public final TextView tvNoPowerTip;

  private LayoutNoPowerTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoPowerTip, @NonNull TextView tvNoPowerTip) {
    this.rootView = rootView;
    this.imgNoPowerTip = imgNoPowerTip;
    this.tvNoPowerTip = tvNoPowerTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoPowerTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoPowerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the manual addView afterwards requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_no_power_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoPowerTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.img_no_power_tip;
      // The image is checked first, so when both children are absent the exception names
      // img_no_power_tip.
      ImageView imgNoPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (imgNoPowerTip == null) {
        break missingId;
      }

      id = ViewIds.tv_no_power_tip;
      TextView tvNoPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPowerTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException at this
      // cast.
      return new LayoutNoPowerTipBinding((RelativeLayout) rootView, imgNoPowerTip, tvNoPowerTip);
    }
    // Every lookup failure converges here, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
