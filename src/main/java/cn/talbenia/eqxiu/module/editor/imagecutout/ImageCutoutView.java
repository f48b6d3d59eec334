/*
 * Declares the callbacks an image cutout screen receives: the cutout result and its URL, progress
 * text with a numeric value, status codes, loading and done signals, and a scene creation failure.
 * ImageCutoutDefaults lets callers invoke the failure callback with its argument omitted.
 */
package cn.talbenia.eqxiu.module.editor.imagecutout;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

public interface ImageCutoutView extends IBaseView {
    void onCutoutResult(ResultBean<?, ?, QuadeVik> resultBean);

    void showCutoutUrl(String url);

    void showCutoutProgress(String msg, long progress);

    void showCutoutStatus(int status);

    void showLoading19();

    void onCutoutDone();

    void hideLoading();

    void createLdEmptySceneFail(ResultBean<?, ?, QuadeVik> resultBean);

    public final class ImageCutoutDefaults {
        /**
         * If bit 0 of the mask is set, this passes null in place of resultBean before forwarding.
         * Any non-null last argument throws UnsupportedOperationException and nothing is
         * forwarded.
         */
        public static void createLdEmptySceneFail$default(ImageCutoutView imageCutoutView, ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createLdEmptySceneFail");
            }
            if ((i & 1) != 0) {
                resultBean = null;
            }
            imageCutoutView.createLdEmptySceneFail(resultBean);
        }
    }
}
