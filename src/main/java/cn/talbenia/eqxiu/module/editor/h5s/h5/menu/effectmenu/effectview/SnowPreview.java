/*
 * Animates falling snowflakes on a transparent SurfaceView drawn above the window, reading the
 * flake count, size range, speeds and bitmap from XML attributes. When the surface is created,
 * initFlakes builds the flakes array and startAnimation launches a background thread. About every
 * 20 ms that thread calls updateFlakes then redraw, but only while running is true. The running
 * flag follows the view's visibility, and surfaceDestroyed clears animThread so the loop ends. The
 * viewWidth and viewHeight values set in onMeasure bound where flakes start and when they respawn.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu.effectview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import res.DrawableRes;
import res.Styleable;
import app.util.Logger;

import snow.Snowflake;

import java.util.Random;

/*
 * View for preview snow animation
 */
public class SnowPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Rebuilt by initFlakes on each surface creation and read on the animation thread.
     */
    private Snowflake[] flakes; // store snowflakes for animation
    private Bitmap flakeBitmap; // plain bitmap,  for snowflake

    private SurfaceHolder holder;

    /**
     * Defaults until onMeasure runs; they limit spawn positions and the respawn margins.
     */
    private int viewWidth = 200;
    private int viewHeight = 100;

    /**
     * Pauses updates and drawing without stopping the thread; set by startAnimation and by
     * visibility changes.
     */
    private boolean running;

    /**
     * Volatile so the loop sees a replacement thread or a null written from the UI thread; a
     * thread keeps running only while this field refers to it.
     */
    private volatile Thread animThread;

    private int flakeCount = 20;

    /**
     * Range for a flake's square side in pixels; flakes are always square.
     */
    private int minSize = 50;
    private int maxSize = 70;

    /**
     * Base step per frame; each flake adds a random 0 to 3.
     */
    private int speedX = 10;
    private int speedY = 20;

    public SnowPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initHolder() {
        holder = getHolder();
        // A transparent format plus the CLEAR in redraw lets the content beneath show through.
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    public SnowPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();

        // draw the surface above the window
        setZOrderOnTop(true);

        // load view settings from xml
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.SnowPreview, defStyle, 0);

        // Only attributes actually set are visited, so any others keep their field defaults.
        int count = a.getIndexCount();

        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);

            if (attr == Styleable.SnowPreview_flakeCount) {
                this.flakeCount = a.getInteger(attr, 0);
            } else if (attr == Styleable.SnowPreview_minSize) {
                this.minSize = a.getInteger(attr, 50);
            } else if (attr == Styleable.SnowPreview_maxSize) {
                this.maxSize = a.getInteger(attr, 70);
            } else if (attr == Styleable.SnowPreview_flakeSrc) {
                Integer flakeSource = a.getResourceId(attr, DrawableRes.snow_flake);
                this.flakeBitmap = BitmapFactory.decodeResource(this.getResources(), flakeSource);
            } else if (attr == Styleable.SnowPreview_speedX) {
                this.speedX = a.getInteger(attr, 10);
            } else if (attr == Styleable.SnowPreview_speedY) {
                this.speedY = a.getInteger(attr, 10);
            }
        }

        // Keeps the size range non-negative for initFlakes: min 80 and max 70 become 80 and 80, so
        // every flake is 80 pixels.
        if (this.minSize > this.maxSize) {
            maxSize = minSize;
        }

        a.recycle();
    }

    /************
     * draw view
     ************/

    private void drawFlakes(Canvas canvas) {
        // A single Rect and Paint are reused for all flakes in a frame.
        Rect dest = new Rect();
        Paint mPaint = new Paint();

        for (Snowflake flake : this.flakes) {
            dest.left = flake.getX();
            dest.top = flake.getY();

            dest.right = dest.left + flake.getWidth();
            dest.bottom = dest.top + flake.getHeight();

            // A null source rect scales the whole bitmap into the flake's box.
            canvas.drawBitmap(this.flakeBitmap, null, dest, mPaint);
        }
    }

    private void redraw() {
        Canvas canvas;

        if (holder == null) {
            return;
        }

        canvas = holder.lockCanvas();

        // The surface may not be ready, in which case the frame is skipped.
        if (canvas == null) {
            return;
        }

        // Erases the previous frame to transparent; without it flakes would leave trails.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        this.drawFlakes(canvas);

        // Each successful lock must be paired with this call, which posts the frame and releases
        // the surface.
        holder.unlockCanvasAndPost(canvas);
    }

    private void initFlakes() {
        this.flakes = new Snowflake[flakeCount];
        // One direction is drawn per initialisation, so all flakes drift to the same side.
        boolean backward = new Random().nextBoolean();

        for (int i = 0; i < this.flakes.length; i++) {
            this.flakes[i] = new Snowflake();

            // With min 50 and max 70 this gives nextInt(20)+50, a width from 50 to 69.
            this.flakes[i].setWidth(maxSize > minSize ? new Random().nextInt(maxSize - minSize) + minSize : minSize);
            this.flakes[i].setHeight(this.flakes[i].getWidth());

            this.flakes[i].setX(new Random().nextInt(viewWidth));
            // A negative y from 0 down to -(viewHeight-1) starts flakes above the top edge so they
            // fall into view.
            this.flakes[i].setY(-new Random().nextInt(viewHeight));

            this.flakes[i].setSpeedY(new Random().nextInt(4) + this.speedY);

            if (backward) {
                this.flakes[i].setSpeedX(new Random().nextInt(4) + this.speedX);
            } else {
                this.flakes[i].setSpeedX(-(new Random().nextInt(4) + this.speedX));
            }
        }
    }

    private void updateFlakes() {
        int nextX, nextY;

        for (Snowflake flake : this.flakes) {
            // The loop stops at the first null entry.
            if (flake == null) {
                break;
            }

            nextX = flake.getX() + flake.getSpeedX();
            nextY = flake.getY() + flake.getSpeedY();

            // Flakes leaving the left edge, or passing 20 px beyond the right or bottom edge,
            // respawn; with width 200, x 208 stays but 221 respawns.
            if (nextX > viewWidth + 20 || nextX < 0 || nextY > viewHeight + 20) {
                nextX = new Random().nextInt(viewWidth);
                nextY = 0;
            }

            flake.setX(nextX);
            flake.setY(nextY);
        }
    }

    public void startAnimation() {
        this.running = true;

        animThread = new Thread() {
            @Override
            public void run() {
                // Clearing or replacing animThread ends this loop at the next check.
                while (animThread == this) {
                    try {
                        if (running) {
                            updateFlakes();
                            redraw();
                        }

                        // A 20 ms pause caps the rate at about 50 frames per second.
                        Thread.sleep(20);
                    } catch (Exception ex) {
                        // Exceptions, including an interrupt during sleep, are printed and the
                        // loop continues.
                        ex.printStackTrace();
                    }
                }
            }
        };
        animThread.start();
    }

    /******************
     * delegate methods
     ******************/

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Without an exact size, the view fits one flake bitmap plus padding.
            viewWidth = getPaddingLeft() + flakeBitmap.getWidth() + getPaddingRight();
        }

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            viewHeight = getPaddingTop() + flakeBitmap.getHeight() + getPaddingBottom();
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.running = visibility == View.VISIBLE;
        Logger.info("mStart:" + running);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // start animation when surface created
        this.initFlakes();
        this.startAnimation();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        animThread = null;
    }
}
