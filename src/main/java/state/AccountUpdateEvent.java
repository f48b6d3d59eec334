package state;

import cn.talbenia.eqxiu.lib.common.account.domain.Account;

/**
 * Posted after a login changed the current account.
 */
public class AccountUpdateEvent {
    private final Account account;

    public AccountUpdateEvent(Account account) {
        this.account = account;
    }
}
