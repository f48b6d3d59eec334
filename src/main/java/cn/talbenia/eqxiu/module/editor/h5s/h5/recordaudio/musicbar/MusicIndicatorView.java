/*
 * Draws a row of animated bars and controls them as one Animatable. On the first draw with a
 * positive size, onDraw builds one MusicBarDrawable per full barWidth column, then each draw clips
 * the canvas to every column in turn and lets that bar draw into it. start and stop act on that
 * same list, and detaching from the window stops it.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.recordaudio.musicbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import music.indicator.MusicBarDrawable;

import app.util.ViewUtils;

public class MusicIndicatorView extends View implements Animatable {

    public static final int DEFAULT_BAR_WIDTH = ViewUtils.dp(6);
    private int barWidth = ViewUtils.dp(12);

    /**
     * Null until a draw sees a positive width and height; once non-empty it is kept, so later size
     * changes don't change the bar count or bar height.
     */
    private List<MusicBarDrawable> bars;

    public MusicIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MusicIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawBars(Canvas canvas){
        int height = getHeight();
        for(int i=0; i<bars.size(); i++){
            MusicBarDrawable bar = bars.get(i);
            Rect rect = new Rect();
            rect.left = barWidth*i;
            rect.right = barWidth*(i+1);
            rect.top = 0;
            rect.bottom = height;
            // Save and restore around the clip so one column's clip doesn't narrow the next
            // column.
            canvas.save();
            canvas.clipRect(rect);
            bar.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Example: width 100 px and barWidth 36 px give 100/36 = 2 bars, leaving 28 px empty; a width
     * under barWidth gives an empty list, which onDraw retries on each draw.
     */
    private void createBars(){
        int w = getWidth();
        int h = getHeight();
        if(w<=0){
            return;
        }
        if(h<=0){
            return;
        }
        int barCount = w/barWidth;
        bars = new ArrayList<>();
        for(int i=0; i<barCount; i++){
            MusicBarDrawable bar = new MusicBarDrawable(i,this,h);
            bars.add(bar);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars==null || bars.isEmpty()){
            createBars();
        }
        if (bars==null){
            return;
        }
        drawBars(canvas);
    }

    /**
     * Does nothing before the first draw has created the bars.
     */
    @Override
    public void start() {
        if(bars!=null && !bars.isEmpty()){
            for(MusicBarDrawable bar: bars){
                bar.start();
            }
        }
    }

    @Override
    public boolean isRunning() {
        if (bars!=null && !bars.isEmpty()){
            // Only the first bar is checked, since start and stop here act on every bar together.
            return bars.get(0).isRunning();
        }
        return false;
    }

    @Override
    public void stop() {
        if(bars!=null && !bars.isEmpty()){
            for (MusicBarDrawable bar: bars){
                bar.stop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
