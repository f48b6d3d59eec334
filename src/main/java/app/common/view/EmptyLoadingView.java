package app.common.view;

import cn.talbenia.eqxiu.lib.common.account.domain.Account;

/**
 * These are no-op defaults for the account and loading callbacks. Subclasses override only what
 * they need, and the class stays abstract for the rest.
 */
public abstract class EmptyLoadingView implements AccountView {

    @Override
    public void onAccountLoaded(Account account) {
        // Intentional empty method.
    }

    @Override
    public void onAccountLoadFailed() {
        // Intentional empty method.
    }

    @Override
    public void showInfo(String info) {
        // Intentional empty method.
    }

    @Override
    public void dismissLoading() {
        // Intentional empty method.
    }

    @Override
    public void showLoading() {
        // Intentional empty method.
    }
}
