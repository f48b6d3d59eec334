/*
 * Loading-view listener that, once the account has loaded after a login, claims the coupon for the
 * stored LoginCallback's context and banner properties.
 */
package banner;

import cn.talbenia.eqxiu.lib.common.account.domain.Account;

import app.common.view.EmptyLoadingView;

class AccountCallback extends EmptyLoadingView {
	final LoginCallback parent;

	AccountCallback(LoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onAccountLoaded(Account account) {
		super.onAccountLoaded(account);
		BannerUtils.receiveCoupon(parent.context, parent.data);
	}
}
