/*
 * Callbacks PasswordPresenter uses to report success or request failure.
 */
package app.password;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface PasswordView extends IBaseView {
    void onPasswordChanged();
    void onRequestError();
}
