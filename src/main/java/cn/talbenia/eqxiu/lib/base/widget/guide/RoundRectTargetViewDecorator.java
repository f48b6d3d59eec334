package cn.talbenia.eqxiu.lib.base.widget.guide;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Outlines the guide's target view with a dashed rounded rectangle, optionally grown by a margin
 * on the left/right (dx) and top/bottom (dy) (negative values shrink it).
 */
public class RoundRectTargetViewDecorator extends RectTargetViewDecorator {
    private final float dx;
    private final float dy;

    public RoundRectTargetViewDecorator() {
        this(0, 0);
    }

    public RoundRectTargetViewDecorator(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void drawDecorator(Canvas canvas, EditorGuideView editorGuideView) {
        RectF rect = new RectF(editorGuideView.getTargetViewRectF());
        rect.inset(-dx, -dy);
        float radius = Math.min(rect.width(), rect.height()) / 4;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
