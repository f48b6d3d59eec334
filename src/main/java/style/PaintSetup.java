package style;

import android.graphics.Paint;

/**
 * Something that sets a paint up before drawing (font or line settings).
 */
public interface PaintSetup {
    void apply(Paint paint);
}
