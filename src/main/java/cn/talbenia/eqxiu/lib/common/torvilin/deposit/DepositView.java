/*
 * UI contract extending IBaseView through which deposit logic pushes balance, order and error
 * results, loading and empty states, and completion to a screen.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.deposit;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean;

/**
 *  视图接口
 */
public interface DepositView extends IBaseView {

    void showAccountBalance(AccountBalanceBean data);

    void showDepositTip(String msg);

    void showDepositError(String msg);

    void showOrderId(String orderId);

    void showEmptyState();

    void showLoading3();

    void hideLoading();

    void onDepositSuccess();

}
