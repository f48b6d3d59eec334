/*
 * Callbacks for a verification-code quick login, with the LoginActionBean and Account results, and
 * for the follow-up step where the user sets a password.
 */
package cn.talbenia.eqxiu.lib.common.login.verifycodelogin;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface VerifyCodeLoginView extends IBaseView {
    void onQuickLoginSuccess(ResultBean<?, LoginActionBean, Account> resultBean);

    void onQuickLoginFail(ResultBean<?, LoginActionBean, Account> resultBean);

    void onUserSetPwdSuccess(ResultBean<?, ?, ?> resultBean);

    void onUserSetPwdFail(ResultBean<?, ?, ?> resultBean);
}
