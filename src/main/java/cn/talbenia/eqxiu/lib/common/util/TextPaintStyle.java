/*
 * Supplies text paint settings (size, color, alignment, bold) and falls back to defaults for zero
 * or unset values. The constructor converts the size through DensityUtils, and apply copies all
 * settings onto a Paint as a fill style.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import style.PaintStyle;

import app.util.DensityUtils;

public class TextPaintStyle extends PaintStyle {
    private int textSize;
    private int color;
    private Align align;
    private boolean bold;

    private static int DEFAULT_TEXT_SIZE = 12;
    private static int DEFAULT_COLOR = Color.parseColor("#636363");
    private static Align DEFAULT_ALIGN = Align.CENTER;

    public TextPaintStyle(Context context, int textSize, int color, boolean bold) {
        // A size of 0 becomes 12 before the conversion, so the stored size is already in converted
        // units.
        this.textSize = DensityUtils.toPixelSize(context, textSize == 0 ? DEFAULT_TEXT_SIZE : textSize);
        this.color = color;
        this.bold = bold;
    }

    @Override
    public void apply(Paint paint) {
        paint.setColor(getColor());
        paint.setTextAlign(getAlign());
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(bold);
    }

    @Override
    public Align getAlign() {
        // align is never assigned in this class, so this always returns CENTER.
        return align == null ? DEFAULT_ALIGN : align;
    }

    @Override
    public int getColor() {
        // A color of 0 is read as unset, so fully transparent black can't be chosen and is drawn
        // in the default grey.
        return color == 0 ? DEFAULT_COLOR : color;
    }

    @Override
    public int getTextSize() {
        // The constructor converts the fallback of 12 like any other value; an unset size here
        // is returned as raw pixels.
        return textSize == 0 ? DEFAULT_TEXT_SIZE : textSize;
    }
}
