/*
 * Declares the callbacks of a drawing screen for loading and error display and for two failures
 * reported with a ResultBean. DefaultImpls lets a caller report createLdEmptySceneFail with the
 * bean left out.
 */
package cn.talbenia.eqxiu.module.editor.aidraw;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

public interface AiDrawView extends IBaseView {

    void showError(String message);

    void showLoading();

    void dismissLoading();

    void createLdEmptySceneFail(ResultBean<?, ?, QuadeVik> resultBean);

    void getQuadeVikFail(ResultBean<?, ?, QuadeVik> resultBean);

    void showLoading13();

    void showError14(String msg);


    final class DefaultImpls {

        /**
         * Checks handler first: any non-null handler throws UnsupportedOperationException and the
         * view is never called. Otherwise bit 0 of mask picks the bean, so mask 1 sends null and
         * mask 0 forwards the bean given.
         */
        public static void createLdEmptySceneFail$default(
            AiDrawView aiDrawView,
            ResultBean resultBean,
            int mask,
            Object handler
        ) {
            if (!(handler == null)) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: createLdEmptySceneFail");
            } else if ((mask & 1) != 0) {
                resultBean = null;
            }
            aiDrawView.createLdEmptySceneFail(resultBean);
        }
    }
}
