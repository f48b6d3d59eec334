package app.common.view;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;

public interface AccountView extends BaseView {

    /**
     * An account load reports success with the account, or failure without detail.
     */
    void onAccountLoaded(Account account);

    void onAccountLoadFailed();
}
