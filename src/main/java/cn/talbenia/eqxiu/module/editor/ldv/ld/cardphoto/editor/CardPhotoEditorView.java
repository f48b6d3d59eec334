/*
 * Declares the callbacks a card photo editor screen receives: the loaded work result, messages,
 * save success, hiding the loading state, and a scene creation failure. CardPhotoEditorDefaults
 * supplies an entry point that omits the failure argument.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

public interface CardPhotoEditorView extends IBaseView {
    void onQuadeVikLoaded(ResultBean<?, ?, QuadeVik> resultBean);

    void showEditorMessage(String msg);

    void saveDataSuccess();

    void hideLoading();

    void createLdEmptySceneFail(ResultBean<?, ?, QuadeVik> resultBean);

    public final class CardPhotoEditorDefaults {
        /**
         * If bit 0 of the mask is set, resultBean is replaced with null before the call is
         * forwarded. A non-null last argument throws UnsupportedOperationException instead.
         */
        public static void createLdEmptySceneFail$default(CardPhotoEditorView cardPhotoEditorView, ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createLdEmptySceneFail");
            }
            if ((i & 1) != 0) {
                resultBean = null;
            }
            cardPhotoEditorView.createLdEmptySceneFail(resultBean);
        }
    }
}
