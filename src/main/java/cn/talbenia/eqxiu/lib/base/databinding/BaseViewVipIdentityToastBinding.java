/*
 * Binds the base_view_vip_identity_toast layout. inflate creates the tree and hands its root to
 * bind. bind uses the root as container, requires tv_vip_exalted_tips, and returns an instance
 * that never changes. If that child is absent, bind throws a NullPointerException naming its id.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewVipIdentityToastBinding implements ViewBinding {
  /**
   * The root, also stored as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvVipExaltedTips;

  private BaseViewVipIdentityToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tvVipExaltedTips) {
    this.rootView = rootView;
    this.container = container;
    this.tvVipExaltedTips = tvVipExaltedTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewVipIdentityToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done explicitly below. A null
    // parent together with attachToParent true makes addView throw.
    View root = inflater.inflate(LayoutIds.base_view_vip_identity_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewVipIdentityToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before the only lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before tv_vip_exalted_tips is checked.
      RelativeLayout container = (RelativeLayout) rootView;
      id = ViewIds.tv_vip_exalted_tips;
      TextView tvVipExaltedTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipExaltedTips == null) {
        break missingId;
      }

      return new BaseViewVipIdentityToastBinding((RelativeLayout) rootView, container,
          tvVipExaltedTips);
    }
    // With a single required child, a break can only leave id set to tv_vip_exalted_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewVipIdentityToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }
}
