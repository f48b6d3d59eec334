/*
 * Login listener holding the context and properties of a coupon banner; on successful login it
 * refreshes the account, and AccountCallback claims the coupon once that account has loaded.
 */
package banner;

import android.content.Context;

import cn.talbenia.eqxiu.lib.common.domain.Banner;

import login.LoginResultListener;

import account.AccountManager;

class LoginCallback implements LoginResultListener {
	final Context context;
	final Banner.PropertiesData data;

	LoginCallback(Context context, Banner.PropertiesData data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public void onLoginSuccess() {
		AccountManager.getInstance().fetchAccountInfo(new AccountCallback(this));
	}
}
