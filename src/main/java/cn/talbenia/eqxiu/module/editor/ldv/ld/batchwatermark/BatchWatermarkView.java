/*
 * Callbacks a batch-watermark screen implements: the result of adding a watermark, save success or
 * failure, showing and hiding a loading state, a plain text message, and tip text passed as a
 * TemperatureBean.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;

public interface BatchWatermarkView extends IBaseView {
    /**
     * 水印添加成功
     *
     * @param data 返回数据
     */

    void onWatermarkResult(ResultBean<?, ?, QuadeVik> data);

    void hideLoading();

    /**
     * 保存成功
     */
    void onWatermarkSaved();

    /**
     * 保存失败
     */
    void onWatermarkFailed();

    /**
     * 展示添加进度
     */
    void showWatermarkLoading();

    void showMessage(String msg);

    /**
     * 温馨提示文案
     */
    void showTemperature(TemperatureBean showJson);
}
