/*
 * Callbacks through which the presenter passes the raw JSON reply after an SMS code or an email
 * code is sent.
 */
package cn.talbenia.eqxiu.lib.common.login.forgetpwd;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface ForgetPwdView extends IBaseView {
    void onSmsCodeSent(JSONObject jsonObject);
    void onEmailCodeSent(JSONObject jsonObject);
}
