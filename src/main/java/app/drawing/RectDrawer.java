package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 绘制矩形区域
 */
public interface RectDrawer {

    /**
     * 绘制矩形区域
     *
     * @param canvas Canvas画布
     * @param rect   绘制矩形区域坐标
     * @param paint  Paint设置
     */
    void draw(Canvas canvas, Rect rect, Paint paint);
}
