/*
 * Declares the scan-login view callbacks: an error message, a login result with its sub-code, and
 * a login status report.
 */
package cn.talbenia.eqxiu.module.my.scaner.login;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface ScanLoginView extends IBaseView {
    void showError(String msg);

    void showLoginResult(Integer subCode, boolean success, String msg);

    void showLoginStatus(Integer status, Integer code, boolean success, String msg);
}
