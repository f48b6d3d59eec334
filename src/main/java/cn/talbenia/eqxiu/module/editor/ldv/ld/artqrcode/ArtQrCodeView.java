/*
 * Declares what this view receives: success and failure callbacks carrying a ResultBean, a NormeTo
 * display with an int type, and hideLoading. DefaultImpls gives three of the failure callbacks a
 * form that can omit the bean.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

public interface ArtQrCodeView extends IBaseView {

    void hideLoading();

    void showNormeTo(NormeTo normeTo, int tracType);

    void getArtQrProductListSuccess(ResultBean<NormeTo, ?, ?> bean);

    void getArtQrProductListFail(ResultBean<NormeTo, ?, ?> bean);

    void getPrintElementForQrCodeFail(ResultBean<?, ?, QuadeVik> bean);

    void getMallCategorySuccess(ResultBean<MallCategoryBean, ?, ?> bean);

    void getMallCategoryFail(ResultBean<MallCategoryBean, ?, ?> bean);

    void getQuadeVikSuccess(ResultBean<?, ?, QuadeVik> resultBean);

    /**
     * Each helper checks handler first and throws UnsupportedOperationException for any non-null
     * value without calling the view; only then does bit 0 of mask decide whether the bean is
     * replaced by null.
     */
    final class DefaultImpls {

        /**
         * Mask 1 sends null to getArtQrProductListFail whatever bean was passed; mask 0 or 2
         * forwards the bean unchanged, since only bit 0 is tested.
         */
        public static void getArtQrProductListFail$default(
            ArtQrCodeView artQrCodeView,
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
            artQrCodeView.getArtQrProductListFail(resultBean);
        }

        /**
         * Same rule as the helper above, ending in getMallCategoryFail; for example mask 3 has bit
         * 0 set, so null is sent.
         */
        public static void getMallCategoryFail$default(
            ArtQrCodeView artQrCodeView,
            ResultBean resultBean,
            int mask,
            Object handler
        ) {
            if (!(handler == null)) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: getMallCategoryFail");
            } else if ((mask & 1) != 0) {
                resultBean = null;
            }
            artQrCodeView.getMallCategoryFail(resultBean);
        }

        /**
         * Same rule, ending in getPrintElementForQrCodeFail; bit 0 of the mask must be clear for
         * the given bean to arrive.
         */
        public static void getPrintElementForQrCodeFail$default(
            ArtQrCodeView artQrCodeView,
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
            artQrCodeView.getPrintElementForQrCodeFail(resultBean);
        }
    }
}
