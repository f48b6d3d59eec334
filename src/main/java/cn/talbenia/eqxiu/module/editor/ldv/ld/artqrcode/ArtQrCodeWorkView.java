/*
 * Declares the callbacks this view gets for product lists, QuadeVik loading and saving, empty
 * scene creation, work deletion, loading dismissal and NormeTo display. Every failure except
 * deleteWorkFail carries a ResultBean, and DefaultImpls lets callers report those with the bean
 * left out.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

public interface ArtQrCodeWorkView extends IBaseView {

    void getArtQrProductListFail(ResultBean<NormeTo, ?, ?> bean);

    void getArtQrProductListSuccess(ResultBean<NormeTo, ?, ?> bean);

    void getPrintElementForQrCodeFail(ResultBean<?, ?, QuadeVik> bean);

    void getQuadeVikSuccess(ResultBean<?, ?, QuadeVik> bean);

    void createLdEmptySceneSuccess(ResultBean<?, ?, QuadeVik> bean);

    void saveQuadeVikDataFail(ResultBean<?, ?, ?> bean);

    /**
     * Unlike the other failures, this one reports a plain message string, and deleteWorkSuccess
     * carries nothing at all.
     */
    void deleteWorkFail(String message);

    void deleteWorkSuccess();

    void hideLoading();

    void showNormeTo(NormeTo normeTo, int tracType);

    void createLdEmptySceneFail(ResultBean<?, ?, QuadeVik> bean);

    /**
     * Only these four failure callbacks have helpers. getQuadeVikSuccess and
     * createLdEmptySceneSuccess always need an explicit bean.
     */
    final class DefaultImpls {

        /**
         * Any non-null handler throws UnsupportedOperationException before the view is touched;
         * otherwise mask 1 sends null to createLdEmptySceneFail and mask 0 forwards the given
         * bean.
         */
        public static void createLdEmptySceneFail$default(
            ArtQrCodeWorkView artQrCodeWorkView,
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
            artQrCodeWorkView.createLdEmptySceneFail(resultBean);
        }

        /**
         * Same order of checks, ending in getArtQrProductListFail; only bit 0 counts, so mask 2
         * still forwards the bean.
         */
        public static void getArtQrProductListFail$default(
            ArtQrCodeWorkView artQrCodeWorkView,
            ResultBean resultBean,
            int mask,
            Object handler
        ) {
            if (!(handler == null)) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: getArtQrProductListFail");
            } else if ((mask & 1) != 0) {
                resultBean = null;
            }
            artQrCodeWorkView.getArtQrProductListFail(resultBean);
        }

        /**
         * Same order, ending in getPrintElementForQrCodeFail; mask 3 has bit 0 set, so null is
         * sent.
         */
        public static void getPrintElementForQrCodeFail$default(
            ArtQrCodeWorkView artQrCodeWorkView,
            ResultBean resultBean,
            int mask,
            Object handler
        ) {
            if (!(handler == null)) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: getPrintElementForQrCodeFail");
            } else if ((mask & 1) != 0) {
                resultBean = null;
            }
            artQrCodeWorkView.getPrintElementForQrCodeFail(resultBean);
        }

        /**
         * Same order, ending in saveQuadeVikDataFail, whose parameter accepts a ResultBean of any
         * type arguments, so a raw bean or null passes straight through.
         */
        public static void saveQuadeVikDataFail$default(
            ArtQrCodeWorkView artQrCodeWorkView,
            ResultBean resultBean,
            int mask,
            Object handler
        ) {
            if (!(handler == null)) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: saveQuadeVikDataFail");
            } else if ((mask & 1) != 0) {
                resultBean = null;
            }
            artQrCodeWorkView.saveQuadeVikDataFail(resultBean);
        }
    }
}
