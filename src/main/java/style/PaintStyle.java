package style;

import android.graphics.Paint;

/**
 * Font settings of table text: size, colour and alignment, applied to a paint.
 */
public abstract class PaintStyle implements PaintSetup {
    public abstract Paint.Align getAlign();

    public abstract int getColor();

    public abstract int getTextSize();
}
