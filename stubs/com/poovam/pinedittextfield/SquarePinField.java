// Stand-in for PinEditTextField's SquarePinField: the PinField drawn as one square box per digit.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class SquarePinField extends PinField {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setCursorVisible(false);
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = numberOfFields;
        float gap = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getHeight() - boxPaint.getStrokeWidth(), (getWidth() - gap * (count - 1)) / count);
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        float startX = (getWidth() - (size * count + gap * (count - 1))) / 2;
        float top = (getHeight() - size) / 2;
        for (int i = 0; i < count; i++) {
            float left = startX + i * (size + gap);
            boxPaint.setColor(i == text.length() && hasFocus() ? getHighlightColor() | 0xff000000 : 0xffcccccc);
            canvas.drawRect(left, top, left + size, top + size, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), left + size / 2, top + size / 2 + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }
}
