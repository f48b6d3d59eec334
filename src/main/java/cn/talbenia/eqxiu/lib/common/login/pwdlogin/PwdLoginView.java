/*
 * Callbacks for the stages of a password login: start, success with its LoginActionBean, and
 * failure with a message and code.
 */
package cn.talbenia.eqxiu.lib.common.login.pwdlogin;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean;

public interface PwdLoginView extends IBaseView {
	void onLoginStart();

	void onLoginSuccess(LoginActionBean loginActionBean);

	void onLoginFail(String errorMsg, int code);

}
