/*
 * Binds the fragment_dialog_bank_balance_deposit layout: a LinearLayout root with a confirm
 * button, a close image and three text views for a bank account, a bank name and a deposit amount.
 * Both inflate overloads lead to bind, which looks up the five children in a fixed order. It
 * returns a binding only when all are present; otherwise it throws, naming the first missing ID.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class FragmentDialogBankBalanceDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnEnterpriseConfirm;

  @NonNull
  public final ImageView ivBankBalanceClose;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvDepositMoney;

  /**
   * Private, so instances come only from bind, which has checked every field for null before
   * calling it.
   */
  private FragmentDialogBankBalanceDepositBinding(@NonNull LinearLayout root,
      @NonNull Button btnEnterpriseConfirm, @NonNull ImageView ivBankBalanceClose,
      @NonNull TextView tvBankAccount, @NonNull TextView tvBankName,
      @NonNull TextView tvDepositMoney) {
    this.root = root;
    this.btnEnterpriseConfirm = btnEnterpriseConfirm;
    this.ivBankBalanceClose = ivBankBalanceClose;
    this.tvBankAccount = tvBankAccount;
    this.tvBankName = tvBankName;
    this.tvDepositMoney = tvDepositMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogBankBalanceDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBankBalanceDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but the view is not attached here. The
    // addView below does that only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_bank_balance_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBankBalanceDepositBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btn_enterprise_confirm;
      Button btnEnterpriseConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEnterpriseConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bank_balance_close;
      ImageView ivBankBalanceClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBankBalanceClose == null) {
        break missingId;
      }

      id = R.id.tv_bank_account;
      TextView tvBankAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      // The last of the five lookups; reaching the return below means all five views were found.
      // For example, with tv_deposit_money absent, the message names tv_deposit_money after the
      // other four succeed.
      id = R.id.tv_deposit_money;
      TextView tvDepositMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepositMoney == null) {
        break missingId;
      }

      return new FragmentDialogBankBalanceDepositBinding((LinearLayout) rootView,
          btnEnterpriseConfirm, ivBankBalanceClose, tvBankAccount, tvBankName, tvDepositMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
