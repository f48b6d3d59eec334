package progress;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * How a progress view draws its percentage text: alignment, size in pixels, colour, and a custom
 * text shown after the number when the percent sign is on.
 */
public class ProgressTextStyle {

    private Paint.Align align = Paint.Align.CENTER;
    private float textSize = 30f;
    private String customText = "%";
    private boolean percentSign = true;
    private int textColor = Color.BLACK;

    public Paint.Align getAlign() {
        return align;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public String getCustomText() {
        return customText;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public boolean isPercentSign() {
        return percentSign;
    }

    public void setPercentSign(boolean percentSign) {
        this.percentSign = percentSign;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
