/*
 * Wraps the item_enterprise_info layout, whose root is a FrameLayout, in an object exposing four
 * named child views. inflate builds the view tree and passes the root to bind. bind looks up each
 * child in a fixed order and constructs the binding only when all of them are found; otherwise it
 * throws with the resource name of the first missing id. Instances are created only through bind,
 * since the constructor is private.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ItemEnterpriseInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVipUpgradeAccount;

  @NonNull
  public final LinearLayout llEnterpriseName;

  @NonNull
  public final TextView tvEnterpriseLabel;

  @NonNull
  public final TextView tvEnterpriseName;

  private ItemEnterpriseInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivVipUpgradeAccount, @NonNull LinearLayout llEnterpriseName,
      @NonNull TextView tvEnterpriseLabel, @NonNull TextView tvEnterpriseName) {
    this.rootView = rootView;
    this.ivVipUpgradeAccount = ivVipUpgradeAccount;
    this.llEnterpriseName = llEnterpriseName;
    this.tvEnterpriseLabel = tvEnterpriseLabel;
    this.tvEnterpriseName = tvEnterpriseName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent inflates the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params; attaching is left to
    // addView, so the order stays inflate, optional attach, then bind.
    View root = inflater.inflate(LayoutIds.item_enterprise_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterpriseInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order icon, name container, label, name and stop at the first null, so
    // only that id reaches the exception below.
    missingId: {
      id = ViewIds.iv_vip_upgrade_account;
      ImageView ivVipUpgradeAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivVipUpgradeAccount == null) {
        break missingId;
      }

      id = ViewIds.ll_enterprise_name;
      LinearLayout llEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseName == null) {
        break missingId;
      }

      id = ViewIds.tv_enterprise_label;
      TextView tvEnterpriseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_enterprise_name;
      TextView tvEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseName == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child is found, so a root of another type
      // surfaces as ClassCastException rather than the missing-view message.
      return new ItemEnterpriseInfoBinding((FrameLayout) rootView, ivVipUpgradeAccount,
          llEnterpriseName, tvEnterpriseLabel, tvEnterpriseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
