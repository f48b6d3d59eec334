/*
 * Custom TextView that draws the voice element preview in one of two forms on a solid background.
 * One is a tinted sound icon bitmap, and the other is a press-and-talk caption. setSoundStyle must
 * run first: it stores the colors and style, measures the content size, and requests a redraw.
 * onDraw then centers that content in the current view size.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import app.res4.DrawableRes;
import app.res4.StringIds;

import app.util.ViewUtils;

/**
 * 语音控件自定义View
 */
public class WxSoundView extends AppCompatTextView {

    private Context context;

    //显示大小
    private int viewHeight;
    private int viewWidth;

    //内容大小
    private int contentWidth;
    private int contentHeight;

    /**
     * The default style draws the icon. It stays in effect until setSoundStyle is called.
     */
    private String styleType = "w01";
    private int backgroundColor;
    private int color;
    /**
     * Resolved once when the class loads and shared by all instances.
     */
    private static final String pressAndTalkText = ViewUtils.getString(StringIds.press_and_talk);

    private Paint paint;
    private Rect textBounds;

    private Bitmap soundBitmap;

    public WxSoundView(Context context) {
        this(context, null);
    }

    public WxSoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WxSoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setSoundStyle(String styleType, int backgroundColor, int color) {
        this.styleType = styleType;
        this.backgroundColor = backgroundColor;
        this.color = color;
        if ("w02".equals(styleType)) {
            paint.setColor(color);
            // Paint text size is in pixels, so the caption is measured and drawn at 40 px whatever
            // the screen density.
            paint.setTextSize(40);
            textBounds = new Rect();
            paint.getTextBounds(pressAndTalkText, 0, pressAndTalkText.length(), textBounds);
            // The text's tight bounds become the content size used to center it in onDraw.
            contentHeight = textBounds.height();
            contentWidth = textBounds.width();
        } else {
            // Any style other than "w02", including null, builds the icon tinted with the
            // foreground color.
            soundBitmap = PictureUtil.createTintedMaskBitmap(context, DrawableRes.weixin_sound, color, 1.5f);
            contentHeight = soundBitmap.getHeight();
            contentWidth = soundBitmap.getWidth();
        }
        // Schedules a redraw on the UI thread, so the new style takes effect on the next frame.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ("w01".equals(styleType)) {
            canvas.drawColor(backgroundColor);
            if (soundBitmap != null) {
                viewHeight = getHeight();
                viewWidth = getWidth();
                // Centered with integer division. For example, a 200 px wide view and a 60 px
                // bitmap give x = (200 - 60) / 2 = 70.
                canvas.drawBitmap(soundBitmap, (viewWidth - contentWidth) / 2, (viewHeight - contentHeight) / 2, paint);
            }
        } else {
            viewHeight = getHeight();
            viewWidth = getWidth();
            canvas.drawColor(backgroundColor);
            // The y passed to drawText is the baseline. Adding contentHeight to the top offset
            // puts the bottom of the measured bounds there. For example, a 100 px high view with
            // 30 px text gives (100 - 30) / 2 + 30 = 65.
            canvas.drawText(pressAndTalkText, (viewWidth - contentWidth)/2, (viewHeight - contentHeight)/2 + contentHeight, paint);
        }
    }
}
