/*
 * Callbacks for a password-setting request; the no-argument failure passes a null result to the
 * one-argument form.
 */
package app.account.pwd;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface UserPwdView extends BaseView{
    void userSetPwdSuccess(ResultBean<?, ?, ?> result);
    default void userSetPwdFail() {
        userSetPwdFail(null);
    }
    void userSetPwdFail(ResultBean<?, ?, ?> result);

}
