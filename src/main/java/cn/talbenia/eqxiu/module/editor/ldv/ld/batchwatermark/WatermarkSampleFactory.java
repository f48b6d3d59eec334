/*
 * Builds the list of watermark samples to choose from. A fixed array of BatchWaterWidgetType
 * constants is walked in order, and each constant becomes a SampleBean. The bean takes the
 * constant's value as its type, its title as its name and its resource id as its views. The
 * factory is reached through INSTANCE.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark;

import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType;

import java.util.ArrayList;

/**
 * @description: 水印控件工厂
 */

public final class WatermarkSampleFactory {

    private final SampleBean createSample(int type, String name, int resId) {
        SampleBean sampleBean = new SampleBean();
        sampleBean.setType(type);
        sampleBean.setName(name);
        sampleBean.setViews(resId);
        return sampleBean;
    }

    public static final WatermarkSampleFactory INSTANCE = new WatermarkSampleFactory();

    private WatermarkSampleFactory() {
    }

    public final ArrayList<SampleBean> getSampleList() {
        // NINE comes first and ONE to EIGHT follow, so the result has nine entries in this order
        // rather than numeric order.
        Object[] sampleClass = {BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE,
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_ONE,
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_TWO,
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE,
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR,
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE,
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX,
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SEVEN,
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_EIGHT};

        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        ArrayList<SampleBean> samples = new ArrayList<SampleBean>();
        for (Object classObject : sampleClass) {
            // The array is typed Object, so a non-enum element would still compile but throw
            // ClassCastException at this cast.
            BatchWaterWidgetType cls = (BatchWaterWidgetType) classObject;
            SampleBean s = INSTANCE.createSample(cls.getValue(), cls.getTitle(), cls.getResId());
            samples.add(s);
        }
        return samples;
    }

}
