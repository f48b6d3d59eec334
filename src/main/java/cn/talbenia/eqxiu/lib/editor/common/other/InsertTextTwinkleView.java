/*
 * Draws a dashed white rectangle around a target text view and makes it blink. The first onDraw
 * call only starts an endless alpha animation. Later calls measure the target and stroke the
 * outline. setCurrentTextView stores the target and starts a timer that requests a redraw every
 * 1200ms, so the outline follows the target as its size changes. Detaching from the window cancels
 * and clears that timer.
 */
package cn.talbenia.eqxiu.lib.editor.common.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import editorres.ColorIds;

import java.util.Timer;
import java.util.TimerTask;

import app.util.ViewUtils;

public class InsertTextTwinkleView extends View {

    private Context context;
    private Paint paint;
    private TextView targetView;
    // 第一次
    private boolean firstDraw = true;
    // 基本高度
    private int baseHeight;
    /**
     * Created by setCurrentTextView; cancelled and set to null on detach.
     */
    Timer timer;

    public InsertTextTwinkleView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public InsertTextTwinkleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(ViewUtils.getColor(ColorIds.white));
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * TimerTask runs off the UI thread, hence postInvalidate rather than invalidate; the first
     * tick fires after 1ms, then one every 1200ms.
     */
    private void startTimer() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                postInvalidate();
            }
        };
        timer.schedule(task, 1, 1200);
    }

    /**
     * Fades from opaque to transparent over 1200ms, then back in reverse, repeating forever: a
     * 2400ms blink cycle.
     */
    public void startBlinkAnimation() {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1200);
        animation.setFillBefore(false);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first frame draws nothing and only starts the blink, so the outline first appears on
        // the next draw, such as a timer tick.
        if (firstDraw) {
            firstDraw = false;
            startBlinkAnimation();
        } else {
            if (targetView != null) {
                int height = targetView.getHeight();
                // Records the target's height from the first frame that measures it; while the
                // target is 0 tall, the value stays 0 and is taken again on the next draw.
                if (baseHeight == 0) {
                    baseHeight = height;
                }
                int top = (height - baseHeight) / 2;

                Path path = new Path();
                RectF rect = new RectF();
                // Horizontal edges are fixed at 33dp in from each side of the screen width rather
                // than taken from the target.
                rect.left = ViewUtils.dpToPx(33);
                rect.right = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(33);
                int rectTop = targetView.getTop() + ViewUtils.dpToPx(1);
                // The top is 1dp below the target's top but no higher than 10dp. Example: a target
                // whose top is at 5dp is outlined from 10dp, and one at 40dp from 41dp.
                if (rectTop <= ViewUtils.dpToPx(10)) {
                    rectTop = ViewUtils.dpToPx(10);
                }
                rect.top = rectTop;
                rect.bottom = targetView.getBottom() + ViewUtils.dpToPx(1);
                path.addRect(rect, Path.Direction.CW);
                // Dashes are 6px on and 10px off with phase 1, drawn with the 1px stroke set in
                // initPaint.
                DashPathEffect pathEffect = new DashPathEffect(new float[]{6, 10, 6, 10}, 1);
                paint.setPathEffect(pathEffect);
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * 设置当前文本
     * @param textView 目标文本
     */
    public void setCurrentTextView(TextView textView) {
        // Each call starts a new timer.
        targetView = textView;
        startTimer();
    }
}
