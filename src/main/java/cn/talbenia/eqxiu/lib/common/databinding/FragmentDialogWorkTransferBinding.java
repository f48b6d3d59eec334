/*
 * Binds the layout LayoutIds.fragment_dialog_work_transfer to a LinearLayout root and five
 * children: a RecyclerView, an ImageView, a Button and two TextViews. Both inflate overloads
 * inflate the layout and call bind. bind looks each child up in order and builds the binding only
 * when all exist, throwing a NullPointerException with the first absent id otherwise. Because the
 * constructor is private, bind is the only way to get an instance.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogWorkTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEnterpriseAccount;

  /**
   * Holds an ImageView, so it takes image and click calls, not text.
   */
  @NonNull
  public final ImageView tvCancel;

  /**
   * Holds a Button, found by the id tv_enterprise_confirm.
   */
  @NonNull
  public final Button tvEnterpriseConfirm;

  @NonNull
  public final TextView tvTvWorkTransferTip;

  @NonNull
  public final TextView tvWorkTransferTitle;

  private FragmentDialogWorkTransferBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvEnterpriseAccount, @NonNull ImageView tvCancel,
      @NonNull Button tvEnterpriseConfirm, @NonNull TextView tvTvWorkTransferTip,
      @NonNull TextView tvWorkTransferTitle) {
    this.rootView = rootView;
    this.rvEnterpriseAccount = rvEnterpriseAccount;
    this.tvCancel = tvCancel;
    this.tvEnterpriseConfirm = tvEnterpriseConfirm;
    this.tvTvWorkTransferTip = tvTvWorkTransferTip;
    this.tvWorkTransferTitle = tvWorkTransferTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWorkTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWorkTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below, and that path
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_work_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWorkTransferBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // The first null among rv_enterprise_account, tv_cancel, tv_enterprise_confirm,
    // tv_tv_work_transfer_tip and tv_work_transfer_title ends the search. For example, a layout
    // lacking only tv_enterprise_confirm fails after three lookups, and the message names that id.
    missingId: {
      id = ViewIds.rv_enterprise_account;
      RecyclerView rvEnterpriseAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvEnterpriseAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_enterprise_confirm;
      Button tvEnterpriseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_tv_work_transfer_tip;
      TextView tvTvWorkTransferTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTvWorkTransferTip == null) {
        break missingId;
      }

      id = ViewIds.tv_work_transfer_title;
      TextView tvWorkTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTransferTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout.
      return new FragmentDialogWorkTransferBinding((LinearLayout) rootView, rvEnterpriseAccount,
          tvCancel, tvEnterpriseConfirm, tvTvWorkTransferTip, tvWorkTransferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
