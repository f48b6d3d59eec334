/*
 * View contract for an authentication screen: a success flag with a message, or an error message.
 */
package cn.talbenia.eqxiu.module.stable.authentication;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface AuthenticationView extends IBaseView {
    void showAuthResult(Boolean success, String message);

    void showAuthError(String message);
}
