/*
 * Binds the coupon draw toast layout, a RelativeLayout root with one hint TextView. Both inflate
 * overloads route the inflated view through bind. bind requires tv_coupon_hint and otherwise
 * throws NullPointerException with that id's resource name.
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

public final class BaseLayoutCouponDrawToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCouponHint;

  private BaseLayoutCouponDrawToastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCouponHint) {
    this.rootView = rootView;
    this.tvCouponHint = tvCouponHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutCouponDrawToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone view: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutCouponDrawToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the toast view itself; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.base_layout_coupon_draw_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutCouponDrawToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With a single required child, the error message can only name tv_coupon_hint.
      id = ViewIds.tv_coupon_hint;
      TextView tvCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponHint == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes the lookup and then fails this cast.
      return new BaseLayoutCouponDrawToastBinding((RelativeLayout) rootView, tvCouponHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
