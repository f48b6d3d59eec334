package cn.talbenia.eqxiu.lib.base.base;

import app.util.ViewUtils;

/**
 * The view side that presenters talk to: screens and editor pages show and hide loading through it.
 * Pages that only override showLoading/dismissLoading report errors and messages as toasts.
 */
public interface IBaseView extends BaseView {

	@Override
	default void showError(String errorMsg) {
		ViewUtils.showToast(errorMsg);
	}

	@Override
	default void showInfo(String infoMsg) {
		ViewUtils.showToast(infoMsg);
	}

	/** Another name for dismissLoading, used by some presenters. */
	default void hideLoading() {
		dismissLoading();
	}
}
