/*
 * Callbacks for a form-prompt screen: enable or disable its buttons, show a save error, dismiss
 * its dialog, or show loading.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.form;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface FormPromptView extends IBaseView {
    void setButtonsEnabled(boolean enabled, boolean proceed);

    void showError9(String saveFailed);

    void dismissDialog();

    void showLoading7();
}
