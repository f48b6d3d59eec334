/*
 * Binds the fragment_enterprise_assets layout: a LinearLayout root with a TitleBar and five text
 * views. The inflate overloads build the tree and pass its root to bind. bind resolves six IDs in
 * order and throws on the first one not found below the root. Some field names differ from their
 * layout IDs, so maintainers should match fields to IDs through bind rather than by name. The
 * object only carries final references and has no behaviour beyond getRoot.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentEnterpriseAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the tb_enterprise_asset ID, not an ID named after the field.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Filled from tv_close_an_account; the field name drops part of that ID.
   */
  @NonNull
  public final TextView tvCloseAccount;

  @NonNull
  public final TextView tvEnterpriseAssetAccountName;

  @NonNull
  public final TextView tvEnterpriseAssetDeposit;

  @NonNull
  public final TextView tvEnterpriseAssetDescribe;

  @NonNull
  public final TextView tvTotalMoney;

  private FragmentEnterpriseAssetsBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvCloseAccount,
      @NonNull TextView tvEnterpriseAssetAccountName, @NonNull TextView tvEnterpriseAssetDeposit,
      @NonNull TextView tvEnterpriseAssetDescribe, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCloseAccount = tvCloseAccount;
    this.tvEnterpriseAssetAccountName = tvEnterpriseAssetAccountName;
    this.tvEnterpriseAssetDeposit = tvEnterpriseAssetDeposit;
    this.tvEnterpriseAssetDescribe = tvEnterpriseAssetDescribe;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied; the caller places getRoot()
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added below with addView,
    // so bind still sees the inflated root.
    View root = inflater.inflate(LayoutIds.fragment_enterprise_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseAssetsBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id holds the failed ID and control skips to the error path after this block.
    // The return inside is only reached when all six lookups succeed.
    missingId: {
      id = ViewIds.tb_enterprise_asset;
      // findChildViewById is generic, so the result is cast to TitleBar on assignment. A view with
      // this ID of another class throws ClassCastException here rather than returning null.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_close_an_account;
      TextView tvCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_enterprise_asset_account_name;
      TextView tvEnterpriseAssetAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseAssetAccountName == null) {
        break missingId;
      }

      id = ViewIds.tv_enterprise_asset_deposit;
      TextView tvEnterpriseAssetDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseAssetDeposit == null) {
        break missingId;
      }

      id = ViewIds.tv_enterprise_asset_describe;
      TextView tvEnterpriseAssetDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseAssetDescribe == null) {
        break missingId;
      }

      // tv_total_money is checked last. For example, if it and tv_enterprise_asset_deposit were
      // both removed, the exception would name tv_enterprise_asset_deposit.
      id = ViewIds.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new FragmentEnterpriseAssetsBinding((LinearLayout) rootView, titleBar, tvCloseAccount,
          tvEnterpriseAssetAccountName, tvEnterpriseAssetDeposit, tvEnterpriseAssetDescribe,
          tvTotalMoney);
    }
    // The exception message carries the resource name of the ID that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
