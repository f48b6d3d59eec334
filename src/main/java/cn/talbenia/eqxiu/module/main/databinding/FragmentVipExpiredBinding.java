/*
 * Binds the VIP-expired fragment layout, a LinearLayout root with one image view child and one
 * linear layout child. Both inflateWithRoot and inflate end in bind, which throws if either child
 * is missing.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class FragmentVipExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLicenseClose;

  @NonNull
  public final LinearLayout llUpgradeVip;

  private FragmentVipExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLicenseClose, @NonNull LinearLayout llUpgradeVip) {
    this.rootView = rootView;
    this.ivLicenseClose = ivLicenseClose;
    this.llUpgradeVip = llUpgradeVip;
  }

  @NonNull
  public static FragmentVipExpiredBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // If attachToRoot is true, the root is then added by hand, which needs a non-null parent.
    View view = inflater.inflate(LayoutRes.fragment_vip_expired, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentVipExpiredBinding bind(@NonNull View view) {
    int id;

    id = ViewIds.iv_license_close;
    @Nullable
    ImageView ivLicenseClose = ViewBindings.findChildViewById(view, id);

    if (ivLicenseClose != null) {
      // id is overwritten before each lookup, so if iv_license_close is found but ll_upgrade_vip
      // is missing, the error names ll_upgrade_vip.
      id = ViewIds.ll_upgrade_vip;
      @Nullable
      LinearLayout llUpgradeVip = ViewBindings.findChildViewById(view, id);

      if (llUpgradeVip != null) {
        // Casting view fails with a ClassCastException if the layout root is not a LinearLayout.
        return new FragmentVipExpiredBinding((LinearLayout) view, ivLicenseClose, llUpgradeVip);
      }
    }

    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentVipExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithRoot(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
