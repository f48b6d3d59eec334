/*
 * Lists the results SafePresenter delivers to the security screen: status and message display,
 * account load or change, and paired success and failure calls for settings updates, phone change,
 * verification, and QQ and Weixin binding. Every failure that takes a ResultBean can receive null.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.safe;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface SafeView extends IBaseView {
    void showMessage(String msg);
    void onVerifyStatus(int status);
    void onUpdateSuccess(ResultBean resultBean);
    void onUpdateFail(ResultBean resultBean);
    void onChangePhoneSuccess(ResultBean<?, ?, Account> resultBean);
    void onChangePhoneFail(ResultBean<?, ?, Account> resultBean);
    void onAccountLoaded(Account account);
    void onAccountChanged();
    void onVerifySuccess(ResultBean resultBean);
    void onVerifyFail(ResultBean resultBean);
    void onWeixinBindSuccess();
    void onWeixinBindFail();
    void onQqBindSuccess();
    void onQqBindFail();
}
