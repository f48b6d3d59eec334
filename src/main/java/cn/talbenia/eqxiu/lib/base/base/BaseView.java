/*
 * Feedback callbacks for loading, errors and info messages.
 */
package cn.talbenia.eqxiu.lib.base.base;

public interface BaseView {
	void showLoading();

	void dismissLoading();

	void showError(String errorMsg);

	void showInfo(String infoMsg);
}
