/*
 * View contract for the form submit-settings screen. It covers the empty state, the loaded form
 * config and scene, plain messages, the two failure reports and hiding the loading indicator. The
 * nested helper lets a caller invoke either failure method with its message left out, in which
 * case the view receives null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.submitsetting;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.FormConfig;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

public interface SubmitSettingView extends IBaseView {

    void showEmpty();

    void showFormConfig(FormConfig formConfig);

    void showScene(Scene scene);

    void showMessage(String message);

    void examineFormFail(String msg);

    void saveFormSubmitSettingFail(String msg);

    void hideLoading();

    // Helpers for calling the fail callbacks with the default (null) message
    final class SubmitSettingDefaults {
        /**
         * Bit 1 of mask marks msg as omitted: mask 1 sends null whatever msg holds, while mask 0
         * forwards msg unchanged. A non-null handler is refused with UnsupportedOperationException
         * before the view is touched.
         */
        public static void examineFormFail$default(SubmitSettingView view, String msg, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: examineFormFail");
            } else {
                if ((mask & 1) != 0) {
                    msg = null;
                }

                view.examineFormFail(msg);
            }
        }

        /**
         * Applies the same mask and handler rules as examineFormFail$default but forwards to
         * saveFormSubmitSettingFail.
         */
        public static void saveFormSubmitSettingFail$default(SubmitSettingView view, String msg, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveFormSubmitSettingFail");
            } else {
                if ((mask & 1) != 0) {
                    msg = null;
                }

                view.saveFormSubmitSettingFail(msg);
            }
        }
    }

}
