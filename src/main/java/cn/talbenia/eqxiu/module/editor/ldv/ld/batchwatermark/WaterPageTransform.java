/*
 * ViewPager page transform that only passes 1f and 1f to the base transform's constructor.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark;

import cn.talbenia.eqxiu.lib.base.base.EqxBasePageTransform;

/**
 * @description: viewpager滚动动画
 */
public class WaterPageTransform extends EqxBasePageTransform {

    public WaterPageTransform() {
        super(1f, 1f);
    }
}
