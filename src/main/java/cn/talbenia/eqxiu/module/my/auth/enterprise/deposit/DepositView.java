package cn.talbenia.eqxiu.module.my.auth.enterprise.deposit;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean;

/**
 * Deposit screen callbacks. Every amount is passed as an int.
 */
public interface DepositView extends IBaseView {
  void showAmount(int amount);

  void showWithdrawFailure(int amount);

  void showBalance(AccountBalanceBean balance);

  void showAmountError(int amount);
}
