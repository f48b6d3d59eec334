/*
 * View callbacks for loading an account: success with the account, or failure.
 */
package app.common.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;

public interface AccountView extends IBaseView {

    void onAccountLoaded(Account account);

    void onAccountLoadFailed();
}
