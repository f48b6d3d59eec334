/*
 * Binds the view_round_banner_item layout, whose LinearLayout root holds a required image child
 * and a required text child. bind looks up the two children by id and also exposes the root a
 * second time as itemLayout, so itemLayout and getRoot refer to the same view.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ViewRoundBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv_icon
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * tv_name
   */
  @NonNull
  public final TextView name;

  private ViewRoundBannerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout itemLayout, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching; addView below does that
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.view_round_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is needed because itemLayout is the root itself. It can never be missing, and id
      // keeps iv_icon's value until the next assignment.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // If tv_name is absent, id now holds tv_name, so the error reports tv_name rather than
      // iv_icon.
      id = ViewIds.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ViewRoundBannerItemBinding((LinearLayout) rootView, icon, itemLayout, name);
    }
    // Converts whichever id failed into its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
