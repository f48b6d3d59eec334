package textdraw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import style.PaintSetup;

public class TextDrawUtils {

    /**
     * 绘制文字
     *
     * @param canvas 画布
     * @param paint  绘制笔
     * @param rect   区域
     * @param text   文字
     */
    public static void drawTextLines(Canvas canvas, Paint paint, Rect rect, String[] text) {
        for (int i = 0; i < text.length; i++) {
            // Lines are stacked symmetrically around the vertical middle of rect. Index i counts
            // up from the bottom, so text[0] ends up on top. For example, with 3 lines, height 20
            // and middle 100, i = 0 gives 120 for text[2], and i = 2 gives 80 for text[0].
            int lineY = (int) ((rect.bottom + rect.top) / 2 + (text.length / 2f - i - 0.5) * getTextHeight(paint));
            canvas.drawText(text[text.length - i - 1], getTextX(rect.left, rect.right, paint), getTextBaselineY(lineY, paint), paint);
        }
    }

    /**
     * *绘制文字，垂直居中*
     *
     * @param canvas 画布
     * @param paint  绘制笔
     * @param rect   区域
     * @param text   文字
     */
    public static void drawCenteredText(Canvas canvas, Paint paint, Rect rect, String text) {
        canvas.drawText(text, getTextX(rect.left, rect.right, paint), getTextBaselineY(rect.centerY(), paint), paint);
    }

    /**
     * 获得文本绘制区域的最大宽度
     *
     * @param paint     绘制笔
     * @param labelText 文字
     * @return int 最大宽度
     */
    public static int maxTextWidth(Paint paint, String[] labelText) {
        // An empty array gives 0. Each width is truncated to int before it is compared.
        int maxWidth = 0;
        for (String str : labelText) {
            int w = (int) paint.measureText(str);
            if (maxWidth < w) {
                maxWidth = w;
            }
        }
        return maxWidth;
    }

    /**
     * 获得文字的X坐标，根据对齐位置
     * 获得文本绘制的X轴坐标
     *
     * @param left  区域左侧坐标
     * @param right 区域右侧坐标
     * @param paint 绘制笔
     */
    public static float getTextX(int left, int right, Paint paint) {
        if (paint.getTextAlign() == Paint.Align.RIGHT) {
            return right;
        } else if (paint.getTextAlign() == Paint.Align.LEFT) {
            return left;
        }
        // Integer division rounds the centre down. For example, left 0 and right 5 give 2.
        return (right + left) / 2;
    }

    /**
     * 获取文字区域高度
     */
    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this is the full line height, truncated to int.
        return (int) (fm.descent - fm.ascent);
    }

    /**
     * 获取文字区域高度
     *
     * @param textSetup 文字配置器
     * @param paint     画笔
     * @return 文字区域高度
     */
    public static int getTextHeightAfterSetup(PaintSetup textSetup, Paint paint) {
        // This changes the caller's paint, and the setup stays applied after the call returns.
        textSetup.apply(paint);

        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    /**
     * 像素区域高度
     *
     * @param paint     绘图笔
     * @param labelText 文字
     * @return int 像素区域高度
     */
    public static int getTextBlockHeight(Paint paint, String[] labelText) {
        return getTextHeight(paint) * labelText.length;
    }

    /**
     * 获得绘制文本的Y轴坐标
     *
     * @param y     绘制中线Y轴坐标
     * @param paint 绘制笔
     */
    public static float getTextBaselineY(int y, Paint paint) {
        // Shifts the baseline so the text's vertical middle lands on y. For example, ascent -30
        // and descent 10 give y + 10.
        return y - (paint.descent() + paint.ascent()) / 2;
    }

    public static boolean isPointInBounds(int left, int top, int right, int bottom, PointF point) {
        // All four edges count as inside.
        return point.x >= left && point.x <= right && point.y >= top && point.y <= bottom;
    }

    public static boolean containsPoint(Rect rect, PointF point) {
        // Coordinates are truncated first. Rect.contains excludes the right and bottom edges,
        // unlike isPointInBounds.
        return rect.contains((int) point.x, (int) point.y);
    }

    public static boolean overlapsHorizontally(Rect rect, int left, int right) {
        // The comparisons are inclusive, so ranges that only touch at an edge count as
        // overlapping.
        return rect.right >= left && rect.left <= right;
    }

    public static boolean overlapsVertically(Rect rect, int top, int bottom) {
        return rect.bottom >= top && rect.top <= bottom;
    }

    public static boolean overlapsRect(Rect rect, int left, int top, int right, int bottom) {
        return (rect.bottom >= top && rect.right >= left &&
                rect.top < bottom && rect.left < right);
    }
}
