/*
 * Callbacks the profile edit presenter uses to report toasts, a loaded account and an error
 * message to the screen.
 */
package app.profile;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;

public interface ProfileEditView  extends IBaseView{
    void showToast(String message);

    /**
     * 账户信息加载完成
     */
    void onAccountLoaded(Account account);
    /**
     * 展示错误提示信息
     * @param message 提示信息
     */
    void showErrorMessage(String message);
}
