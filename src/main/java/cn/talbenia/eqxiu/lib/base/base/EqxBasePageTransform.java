/*
 * ViewPager transformer that scales each page linearly with its distance from the current page.
 * The page aligned with the pager's left padding gets maxScale, and scale drops by scaleDelta per
 * page of offset.
 */
package cn.talbenia.eqxiu.lib.base.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.Logger;

/**
 * 滑动缩放动画抽象类
 */
public abstract class EqxBasePageTransform implements ViewPager.PageTransformer {
    private float maxScale;//最大缩放比例 viewPager中间的页面
    private float minScale;//最小缩放比例 viewPager左右两边的页面
    private float scaleDelta;//最大最小比例差值

    public EqxBasePageTransform(float maxScale, float minScale) {
        this.maxScale = maxScale;
        this.minScale = minScale;
        this.scaleDelta = this.maxScale - this.minScale;
    }

    /**
     * 获取左侧内边距占页面宽度的比例
     *
     * @param pager viewPager容器
     * @return float类型
     */
    private float paddingRatio(ViewPager pager) {
        int paddingLeft = pager.getPaddingLeft();
        int paddingRight = pager.getPaddingRight();
        int measuredWidth = pager.getMeasuredWidth();
        int pageWidth = measuredWidth - paddingLeft - paddingRight;
        // For example, width 1080 with 90 padding on each side gives pageWidth 900 and a ratio of
        // 0.1.
        return (float) paddingLeft / pageWidth;
    }

    public void setViewScale(View view, float scale) {
        if (view == null) {
            return;
        }
        try {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void transformPage(View view, float position) {
        View container = ((View) view.getParent());
        // With left padding, ViewPager reports the current page at the padding ratio rather than
        // 0; subtracting it recenters offset on 0.
        float offset = position - paddingRatio((ViewPager) container);
        // The 1e-6 tolerance absorbs float rounding around zero.
        if ((-1e-6 < offset) && (offset < 1e-6)) {//临界比例 取出当前可视page的范围
            setViewScale(view, maxScale);
        } else {//除去当前页面的所有比例
            float scale = computeScale(offset);
            setViewScale(view, scale);
        }
    }

    /**
     * 根据offset计算缩放比例
     *
     * @param offset 滑动偏移量
     */
    public float computeScale(float offset) {
        // With max 1.0 and min 0.8, delta is 0.2: offset 0.5 gives 0.9, offset 1 gives 0.8 and
        // offset 2 gives 0.6, so the result is not held at minScale.
        return maxScale - scaleDelta * Math.abs(offset);
    }
}
