/*
 * Declares the callbacks an image compression screen receives: the compression result and its URL,
 * temperature data, loading show and hide, completion, and a scene creation failure.
 * ImageCompressDefaults lets the failure callback be called with its argument omitted.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.TemperatureBean;

public interface ImageCompressView extends IBaseView {
    void onCompressResult(ResultBean<?, ?, QuadeVik> resultBean);

    /**
     * TemperatureBean comes from the batchwatermark package, so this view shows weather-style data
     * as well as compression output.
     */
    void showTemperature(TemperatureBean temperature);

    void showCompressedUrl(String url);

    void showLoading18();

    void hideLoading();

    void createLdEmptySceneFail(ResultBean<?, ?, QuadeVik> resultBean);

    void onCompressDone();

    public final class ImageCompressDefaults {
        /**
         * Bit 0 of the mask forces resultBean to null. A non-null obj throws before anything is
         * forwarded.
         */
        public static void createLdEmptySceneFail$default(ImageCompressView imageCompressView, ResultBean resultBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createLdEmptySceneFail");
            }
            if ((i & 1) != 0) {
                resultBean = null;
            }
            imageCompressView.createLdEmptySceneFail(resultBean);
        }
    }
}
