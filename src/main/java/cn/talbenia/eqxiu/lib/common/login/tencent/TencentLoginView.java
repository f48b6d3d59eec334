/*
 * Callbacks for a quick login through a flash SDK. Success gets a ResultBean typed with
 * LoginActionBean and Account. Failure gets one whose third type is left open.
 */
package cn.talbenia.eqxiu.lib.common.login.tencent;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface TencentLoginView extends IBaseView {
    void onFlashSdkQuickLoginSuccess(ResultBean<?, LoginActionBean, Account> resultBean);

    void onFlashSdkQuickLoginFail(ResultBean<?, LoginActionBean, ?> resultBean);
}
