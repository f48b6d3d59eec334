/*
 * View contract for the vote editor. A presenter drives the loading and error display, hands over
 * the page together with its form config, reports save success or failure, toggles voting and
 * passes on illegal-word notices. The nested helper calls saveFail with an omitted message
 * delivered as null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote.editor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.FormConfig;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

public interface FormVoteEditorView extends IBaseView {

    void showError(String message);

    void showLoading();

    void showPageConfig(PageBean pageBean, FormConfig formConfig);

    void onSaveSuccess();

    void saveFail(String msg);

    void setVotingEnabled(boolean isEnabled);

    void onSavePageSuccess();

    void onIllegalWords(String s);

    // Helper for calling saveFail with the default (null) message
    final class VoteEditorDefaults {
        /**
         * Setting bit 1 of mask replaces msg with null before forwarding. Any non-null handler
         * throws UnsupportedOperationException, and saveFail is then not called.
         */
        public static void saveFail$default(FormVoteEditorView view, String msg, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveFail");
            } else {
                if ((mask & 1) != 0) {
                    msg = null;
                }

                view.saveFail(msg);
            }
        }
    }
}
