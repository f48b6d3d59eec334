/*
 * Callbacks through which LoginPresenter reports WeChat login, verification-required and binding
 * outcomes to the screen.
 */
package app.login;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.LoginActionBean;

import org.json.JSONObject;

public interface LoginView extends IBaseView {

    void onLoginSuccess(JSONObject jsonObject);

    void onLoginError(String errorMsg);

    void onNeedVerify(LoginActionBean bean);

    void onBindSuccess(JSONObject jsonObject);

    void onBindError();
}
