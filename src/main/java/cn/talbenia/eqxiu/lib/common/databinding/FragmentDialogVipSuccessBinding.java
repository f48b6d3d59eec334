/*
 * Binds the layout LayoutIds.fragment_dialog_vip_success to five typed children of a LinearLayout
 * root: an ImageView, a nested LinearLayout and three TextViews. Both inflate overloads inflate
 * the layout and hand the root to bind. bind resolves the ids one at a time and constructs the
 * binding only if all are present. Each field is final and non-null, so callers can use them
 * without null checks for as long as they keep the binding.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogVipSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayBack;

  /**
   * A LinearLayout rather than a TextView, so callers can add or change child views inside it.
   */
  @NonNull
  public final LinearLayout llGetAwardTitle;

  @NonNull
  public final TextView tvPayInvoice;

  @NonNull
  public final TextView tvPaySuccess;

  @NonNull
  public final TextView tvVipBuySuccessTitle;

  private FragmentDialogVipSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayBack, @NonNull LinearLayout llGetAwardTitle,
      @NonNull TextView tvPayInvoice, @NonNull TextView tvPaySuccess,
      @NonNull TextView tvVipBuySuccessTitle) {
    this.rootView = rootView;
    this.ivPayBack = ivPayBack;
    this.llGetAwardTitle = llGetAwardTitle;
    this.tvPayInvoice = tvPayInvoice;
    this.tvPaySuccess = tvPaySuccess;
    this.tvVipBuySuccessTitle = tvVipBuySuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the branch below does, calling addView on parent, which
    // therefore must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_vip_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVipSuccessBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // The order is iv_pay_back, ll_get_award_title, tv_pay_invoice, tv_pay_success,
    // tv_vip_buy_success_title. If the first two are found and tv_pay_invoice is not, the break
    // leaves id holding tv_pay_invoice, and the last two are never looked up.
    missingId: {
      id = ViewIds.iv_pay_back;
      ImageView ivPayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPayBack == null) {
        break missingId;
      }

      id = ViewIds.ll_get_award_title;
      LinearLayout llGetAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGetAwardTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_invoice;
      TextView tvPayInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInvoice == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_success;
      TextView tvPaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySuccess == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_buy_success_title;
      TextView tvVipBuySuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBuySuccessTitle == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentDialogVipSuccessBinding((LinearLayout) rootView, ivPayBack, llGetAwardTitle,
          tvPayInvoice, tvPaySuccess, tvVipBuySuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
