/*
 * Stateless float formulas over rectangle edges and line slopes, each a single expression.
 */
package crop;

import android.graphics.Rect;

/**
 * 裁剪框遮罩相关数学运算工具，主要依赖 float 类型的几何运算
 */

public class CropMath {

    /**
     * 获取反斜率
     */
    public static float inverseSlope(float x1, float y1, float x2, float y2) {
        // Float division never throws: equal y values give Infinity or NaN, so (0,0) to (2,0)
        // yields +Infinity.
        return (x2 - x1) / (y2 - y1);
    }

    /**
     * 计算矩形的宽高比
     */
    public static float aspectRatio(Rect rect) {
        // Width is cast to float first so the fraction survives, e.g. 300x200 gives 1.5; zero
        // height gives Infinity or NaN.
        return ((float) rect.width()) / rect.height();
    }

    public static float scaledDeltaSource(float scaledMax, float rectMax, float rectMin, float scaledMin) {
        // Example: scaledMax 2, rectMax 1, rectMin 6, scaledMin 2 gives (6-2)/2+1 = 3.
        return (rectMin - scaledMax) / scaledMin + rectMax;
    }

    public static float offsetByScale(float rectMax, float scaledMin, float rectMin, float inversedRect) {
        return inversedRect * (rectMin - scaledMin) + rectMax;
    }

    public static float inverseMap(float rectMax, float rectMin, float scaledMin, float inversedRect) {
        // Equals scaledMin minus ratioOf(rectMax, rectMin, inversedRect).
        return scaledMin - (rectMin - rectMax) / inversedRect;
    }

    /**
     * 映射其它参考系比例的坐标差值，以差值多少的比例进行缩放
     */
    public static float ratioOf(float rectMax, float rectMin, float scaledMin) {
        return (rectMin - rectMax) / scaledMin;
    }

    public static float reverseMap(float rectMax, float rectMin, float inversedRect, float scaledMin) {
        // Equals rectMin minus scaledDelta(rectMax, inversedRect, scaledMin).
        return rectMin - scaledMin * (inversedRect - rectMax);
    }

    public static float scaledDelta(float rectMax, float inversedRect, float scaledMin) {
        return scaledMin * (inversedRect - rectMax);
    }
}
