/*
 * Callbacks a view receives for login success, a code sent to a phone, logout and errors.
 */
package app.account;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface AccountView extends IBaseView {
    void onLoginSuccess(String phone, String password);
    void onCodeSent(String phone);
    void onLogout();
    void onError(String errorMsg);
}
