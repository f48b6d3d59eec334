/*
 * Text view that draws a filled bar from its left edge and then shifts its text to start just past
 * the bar's end. The bar's width is lengthR times the view width minus 120dp, in the colour given
 * by setColorId.
 */
package cn.talbenia.eqxiu.lib.base.widget.horizontalbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import resources2.ColorRes;

import app.util.ViewUtils;

/**
 * 水平条形图独立TextView条目
 */
public class BarItem extends AppCompatTextView {

    /**
     * Fraction of the available width the bar fills; it starts at 1.0, meaning full length.
     */
    private float lengthR = 1.0f;
    private int colorId;
    /**
     * Remembers the left padding last applied, so setPadding, which requests a new layout, is
     * called only when the bar width changes.
     */
    private int paddingLeft = 0;

    public BarItem(Context context) {
        this(context, null);
    }

    public BarItem(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public BarItem(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colorId stays 0 until setColorId is called, so setColorId must run before the first
        // draw.
        paint.setColor(getResources().getColor(colorId));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, a width of 600
        // px, a dp(120) of 360 px and a lengthR of 0.5 give l = 120.
        int l = (int) (lengthR * (getWidth() - ViewUtils.dp(120)) + 0.5f);
        Path path = new Path();
        path.moveTo(0,0);
        path.lineTo(l, 0);
        path.lineTo(l, getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);

        // Shift the text to the right of the drawn bar
        int padding = l + ViewUtils.dp(10);
        if(padding != paddingLeft){
            paddingLeft = padding;
            setPadding(l + ViewUtils.dp(10), 0, 0, 0);
        }

        super.onDraw(canvas);
    }

    /**
     * @param colorId 条目颜色ID
     */
    public void setColorId(int colorId){
        this.colorId = colorId;
        // Ids of 0 or below are replaced by white.
        if(colorId <= 0)
            this.colorId = ColorRes.white;

        invalidate();
    }

    /**
     * @param lengthR 条目长度百分比
     */
    public void setLengthR(float lengthR){
        // Negative values are raised to 0 and there is no upper limit; no invalidate is made, so
        // the change shows on the next draw.
        this.lengthR = lengthR;
        if(lengthR < 0){
            this.lengthR = 0;
        }
    }
}
