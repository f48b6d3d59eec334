package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark;

import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget;

/**
 * @description: watermark外置，控件选择、移动、缩放
 */
public interface WidgetSelectionListener {

    /**
     * 移除水印
     *
     * @param widget 选中的小控件
     */
    void onWidgetRemoved(BatchWaterBaseWidget widget);

    /**
     * 复制控件
     *
     * @param widget 选中的小控件
     */
    void onWidgetCopied(BatchWaterBaseWidget widget);

    /**
     * 旋转上一步的位置
     *
     * @param widget 选中的小控件
     */
    void onWidgetRotated(BatchWaterBaseWidget widget);

    /**
     * 点击水印
     *
     * @param widget 选中的小控件
     */
    void onWidgetMoved(BatchWaterBaseWidget widget);

    /**
     * 清理水印
     */
    void onWidgetsCleared();

    /**
     * 控件缩放
     *
     * @param widget widget
     */
    void onWidgetResized(BatchWaterBaseWidget widget);

}
