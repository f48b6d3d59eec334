package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording level line: a row of bars whose heights follow the last volumes (0..100) given to
 * setVolume. Each run() shifts the bars (the rect list) left by one slot, adds a bar for the
 * current volume at the right and redraws; it schedules itself again while the view is attached.
 */
public class VoiceLineView extends View implements Runnable {
    private static final int BAR_COUNT = 32;
    private static final long FRAME_MS = 60L;

    private final List<Rect> rectList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int volume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFF5A89);
    }

    /** The bars on screen, oldest first; subclasses may clear it. */
    public List<Rect> getRectList() {
        return rectList;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    @Override
    public void run() {
        int step = Math.max(2, getWidth() / BAR_COUNT);
        int barWidth = step / 2;
        int half = Math.max(barWidth / 2, volume * getHeight() / 200);
        for (Rect rect : rectList) {
            rect.offset(-step, 0);
        }
        while (!rectList.isEmpty() && rectList.get(0).right < 0) {
            rectList.remove(0);
        }
        int left = getWidth() - step + (step - barWidth) / 2;
        rectList.add(new Rect(left, getHeight() / 2 - half, left + barWidth, getHeight() / 2 + half));
        invalidate();
        removeCallbacks(this);
        if (isAttachedToWindow()) {
            postDelayed(this, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Rect rect : rectList) {
            canvas.drawRect(rect, paint);
        }
    }
}
