/*
 * Callbacks for a settings view: load and show an account balance, report set success or error
 * messages, and hide loading; loadAccountBalance may throw JSONException.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.set;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean;

import org.json.JSONException;

public interface TorviLinSetView extends IBaseView{
    void loadAccountBalance() throws JSONException;
    void showAccountBalance(AccountBalanceBean mAccount);
    void showSetError(String message);
    void showSetSuccess(String message);
    void hideLoading();
}
