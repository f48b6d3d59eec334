/*
 * Horizontal radio group that inflates one fixed-width RadioButton per string given to setItems,
 * with a rounded outline and vertical dividers. In drawChild each child is drawn through a 6 dp
 * rounded clip, while onDraw strokes the outline and dividers on the group's own canvas. Buttons
 * get ids 2018 plus their index, and getCheckedIndex and setCheckedIndex convert between those ids
 * and child positions.
 */
package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import resources2.ColorRes;
import resources2.LayoutIds;

import java.util.List;

import app.util.Logger;
import app.util.ViewUtils;

public class EffectSettingRadioGroup extends RadioGroup {

    private List<String> items;

    public EffectSettingRadioGroup(Context context) {
        super(context);
        init();
    }

    public EffectSettingRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * setWillNotDraw(false) is needed for a ViewGroup's onDraw, and so drawLine, to run at all.
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setWillNotDraw(false);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Replaces every child from items; a null list leaves the current buttons in place. Each
     * button is a fixed 200 raw pixels wide.
     */
    private void initItems() {                       //根据传进来的键值进行布局
        if (items == null) {
            return;
        }
        this.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            String text = items.get(i);
            RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(LayoutIds.base_view_radio_button, this, false);
            rb.setText(text);
            // Ids 2018, 2019 and so on let check() and findViewById reach a button by its
            // position.
            rb.setId(2018 + i);
            rb.setGravity(Gravity.CENTER);
            LayoutParams layoutParams = (LayoutParams) rb.getLayoutParams();
            layoutParams.width = 200;
            addView(rb, layoutParams);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
         Rect canvasBounds = canvas.getClipBounds();
         Path path = new Path();
         // The path is built from the canvas clip as the group passes it, so the rounded corners
         // follow that clip rather than each child's own edges.
         path.addRoundRect(new RectF(canvasBounds), ViewUtils.dp(6), ViewUtils.dp(6), Path.Direction.CW);
         canvas.save();
         canvas.clipPath(path);
         boolean b = super.drawChild(canvas, child, drawingTime); // 通过clipPath 裁剪
         canvas.restore();
        return b;
    }

    public void drawLine(Canvas canvas) {    // Draws the border and dividers, which are not clipped
       Rect canvasBounds = canvas.getClipBounds();
       RectF rectF = new RectF(canvasBounds);
       int radius = ViewUtils.dp(6);
       Paint paint = new Paint();
       paint.setColor(getResources().getColor(ColorRes.c_e8eaee));
       paint.setStyle(Paint.Style.STROKE);     // 绘制空心圆或空心矩形
       paint.setStrokeWidth(5);
       canvas.drawRoundRect(rectF, radius, radius, paint);
       if (items != null && items.size() > 1) {
           // Integer division: a width of 601 with 3 items gives 200, so dividers go at 200 and
           // 400. With one item or none, no divider is drawn.
           int unitWidth = this.getWidth() / items.size();   //宽度均分等份
           for (int i = 1; i < items.size(); i++) {
           canvas.drawLine(unitWidth * i, 0, unitWidth * i, this.getHeight(), paint);
           }
           }
       }

    public int getCheckedIndex() {
        // When nothing is checked the id is -1, no view matches, and indexOfChild returns -1.
        int id = getCheckedRadioButtonId();
        RadioButton rb = findViewById(id);
        return indexOfChild(rb);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
    }

    public void setCheckedIndex(int index) {
        // An index out of range makes getChildAt return null, and the current check stays as it
        // was.
        RadioButton rb = (RadioButton) getChildAt(index);
        Logger.info("rb=" + rb);
        if (rb == null) {
            return;
        }
        this.clearCheck();
        this.check(rb.getId());
    }

    public void setItems(List<String> items) {
        this.items = items;
        initItems();
        // Redraws so the outline and dividers match the new item count.
        invalidate();
    }

    public List<String> getItems() {
        return this.items;
    }
}
