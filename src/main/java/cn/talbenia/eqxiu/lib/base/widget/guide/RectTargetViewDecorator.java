package cn.talbenia.eqxiu.lib.base.widget.guide;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Outlines the guide's target view with a white dashed rectangle.
 */
public class RectTargetViewDecorator implements EditorGuideView.TargetViewDecoratorDrawer {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectTargetViewDecorator() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
        paint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    @Override
    public void drawDecorator(Canvas canvas, EditorGuideView editorGuideView) {
        canvas.drawRect(editorGuideView.getTargetViewRectF(), paint);
    }
}
