/*
 * Right-aligned horizontal radio group that inflates one 90 dp button per string from setItems,
 * with a 32 dp right margin after each. Each button keeps its index as its tag and, when clicked,
 * passes it to setCheckedIndex. That method checks the button and gives every child an 18 dp left
 * icon: a checked icon for the chosen one and a dotted outline for the rest. Newly built buttons
 * carry no such icon until setCheckedIndex runs.
 */
package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import resources2.DrawableRes;
import resources2.LayoutIds;

import java.util.List;

import app.util.ViewUtils;

public class EffectSettingRadioGroupTwo extends RadioGroup {

    private List<String> items;

    public EffectSettingRadioGroupTwo(Context context) {
        super(context);
        init();
    }

    public EffectSettingRadioGroupTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setWillNotDraw(false);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * A null list keeps the current children; otherwise all of them are replaced.
     */
    private void initItems() {                       //根据传进来的键值进行布局
        if (items == null) {
            return;
        }
        this.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            String text = items.get(i);
            RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(LayoutIds.base_view_radio_rect_two, this, false);
            rb.setText(text);
            rb.setId(2018 + i);
            rb.setGravity(Gravity.CENTER);
            LayoutParams layoutParams = (LayoutParams) rb.getLayoutParams();
            layoutParams.rightMargin= ViewUtils.dp(32);
            layoutParams.width=ViewUtils.dp(90);
            rb.setLayoutParams(layoutParams);
            // The tag, not the id, carries the index back to the click handler.
            rb.setTag(i);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedIndex((Integer) rb.getTag());
                }
            });
            addView(rb, layoutParams);
        }
    }

    public int getCheckedIndex() {
        // Returns -1 when nothing is checked, since no child has id -1.
        int id = getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(id);
        return indexOfChild(radioButton);
    }

    public void setCheckedIndex(int index) {
        RadioButton rb = (RadioButton) getChildAt(index);
        // An index out of range returns before any check or icon changes.
        if (rb == null) {
            return;
        }
        this.clearCheck();
        this.check(rb.getId());
        // Ids are 2018 plus the position and so unique per child, which means the comparison marks
        // exactly one button. The casts hold only while initItems supplies every child.
        for (int i = 0; i < getChildCount(); i++){
            if (rb.getId() == ((RadioButton) getChildAt(i)).getId()){
                Drawable drawable = ViewUtils.getDrawable(DrawableRes.base_ic_checked_20dp);
                // setCompoundDrawables uses the bounds already on the drawable, so each fetched
                // icon is bounded to 18 dp before use.
                drawable.setBounds(0,0, ViewUtils.dp(18), ViewUtils.dp(18));
                ((RadioButton) getChildAt(i)).setCompoundDrawables(drawable,null,null,null);
            }else {
                Drawable drawable = ViewUtils.getDrawable(DrawableRes.base_stroke_1dp_e1e1e1_dot);
                drawable.setBounds(0,0, ViewUtils.dp(18), ViewUtils.dp(18));
                ((RadioButton) getChildAt(i)).setCompoundDrawables(drawable,null,null,null);
            }

        }
    }

    public void setItems(List<String> items) {
        this.items = items;
        initItems();

        invalidate();
    }

    public List<String> getItems() {
        return this.items;
    }
}
