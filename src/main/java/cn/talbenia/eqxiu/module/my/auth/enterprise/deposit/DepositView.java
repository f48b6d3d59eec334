/*
 * Callbacks a deposit screen receives: account type, a failed withdrawal amount, balance and bind
 * state.
 */
package cn.talbenia.eqxiu.module.my.auth.enterprise.deposit;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean;

public interface DepositView extends IBaseView {
  void showAccountType(int accountType);

  void showWithdrawFailure(int amount);

  void showBalance(AccountBalanceBean balance);

  void setBindState(int state);
}
