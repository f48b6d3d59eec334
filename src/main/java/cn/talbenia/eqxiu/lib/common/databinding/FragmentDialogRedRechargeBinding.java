/*
 * Binds a recharge dialog layout with an amount input, a pay-method RecyclerView, a custom
 * TitleBar and several text views. Each inflate overload inflates the layout and ends in bind,
 * which may also be called on an existing view. bind looks up ten children in a fixed order,
 * stopping at the first absent one. The private constructor then stores the views in public final
 * fields, which stay unchanged afterwards.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentDialogRedRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRechargeBalance;

  /**
   * Bound from the view whose id is ViewIds.red_paper_balance, so a search by field name will not
   * find its id in the lookup below.
   */
  @NonNull
  public final TextView torviLinBalance;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvImmediatelyRecharge;

  @NonNull
  public final TextView tvRedDeposit;

  @NonNull
  public final TextView tvRedPacketSum;

  /**
   * Bound from the view whose id is ViewIds.tv_red_paper_settle_money, not from an id named after
   * this field.
   */
  @NonNull
  public final TextView tvTorviLinSettleMoney;

  @NonNull
  public final TextView tvRedRechargeExplain;

  @NonNull
  public final TextView tvRedRechargeExplain2;

  /**
   * Parameters follow the same order as the lookups in bind, which is the only caller. Each one
   * has already been checked for null there.
   */
  private FragmentDialogRedRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRechargeBalance, @NonNull TextView torviLinBalance,
      @NonNull RecyclerView rvPayMethod, @NonNull TitleBar titleBar,
      @NonNull TextView tvImmediatelyRecharge, @NonNull TextView tvRedDeposit,
      @NonNull TextView tvRedPacketSum, @NonNull TextView tvTorviLinSettleMoney,
      @NonNull TextView tvRedRechargeExplain, @NonNull TextView tvRedRechargeExplain2) {
    this.rootView = rootView;
    this.etRechargeBalance = etRechargeBalance;
    this.torviLinBalance = torviLinBalance;
    this.rvPayMethod = rvPayMethod;
    this.titleBar = titleBar;
    this.tvImmediatelyRecharge = tvImmediatelyRecharge;
    this.tvRedDeposit = tvRedDeposit;
    this.tvRedPacketSum = tvRedPacketSum;
    this.tvTorviLinSettleMoney = tvTorviLinSettleMoney;
    this.tvRedRechargeExplain = tvRedRechargeExplain;
    this.tvRedRechargeExplain2 = tvRedRechargeExplain2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRedRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRedRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; adding happens below. A true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_dialog_red_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRedRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // id is reset before each of the ten lookups, so a break leaves it naming the absent view.
    // Trace: with et_recharge_balance and red_paper_balance present but rv_pay_method absent, the
    // third step breaks. The message then reports rv_pay_method, and none of the seven later ids
    // is checked.
    missingId: {
      id = ViewIds.et_recharge_balance;
      EditText etRechargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (etRechargeBalance == null) {
        break missingId;
      }

      id = ViewIds.red_paper_balance;
      // The message for this step names red_paper_balance, not the field name.
      TextView torviLinBalance = ViewBindings.findChildViewById(rootView, id);
      if (torviLinBalance == null) {
        break missingId;
      }

      id = ViewIds.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      // The result is cast to the app's TitleBar class on assignment. A view with id title_bar but
      // of another class throws ClassCastException rather than being reported as missing.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_immediately_recharge;
      TextView tvImmediatelyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediatelyRecharge == null) {
        break missingId;
      }

      id = ViewIds.tv_red_deposit;
      TextView tvRedDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDeposit == null) {
        break missingId;
      }

      id = ViewIds.tv_red_packet_sum;
      TextView tvRedPacketSum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketSum == null) {
        break missingId;
      }

      id = ViewIds.tv_red_paper_settle_money;
      // A missing view here is reported under tv_red_paper_settle_money.
      TextView tvTorviLinSettleMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTorviLinSettleMoney == null) {
        break missingId;
      }

      id = ViewIds.tv_red_recharge_explain;
      TextView tvRedRechargeExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvRedRechargeExplain == null) {
        break missingId;
      }

      id = ViewIds.tv_red_recharge_explain2;
      TextView tvRedRechargeExplain2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRedRechargeExplain2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups pass. A root of any other type
      // throws ClassCastException here.
      return new FragmentDialogRedRechargeBinding((LinearLayout) rootView, etRechargeBalance,
          torviLinBalance, rvPayMethod, titleBar, tvImmediatelyRecharge, tvRedDeposit, tvRedPacketSum,
          tvTorviLinSettleMoney, tvRedRechargeExplain, tvRedRechargeExplain2);
    }
    // getResourceName gives the full package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
