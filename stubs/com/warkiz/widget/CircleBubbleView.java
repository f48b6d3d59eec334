// Stand-in for IndicatorSeekBar CircleBubbleView: the round bubble that shows the progress above the thumb.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public class CircleBubbleView {
    private float mIndicatorWidth;
    private float mIndicatorHeight;
    private Path mPath;

    CircleBubbleView(Context context) {
        mIndicatorWidth = 36 * context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = mIndicatorWidth * 1.2f;
        initPath();
    }

    private void initPath() {
        mPath = new Path();
        mPath.arcTo(new RectF(0, 0, mIndicatorWidth, mIndicatorWidth), 135, 270);
        mPath.lineTo(mIndicatorWidth / 2, mIndicatorHeight);
        mPath.close();
    }

    float getIndicatorHeight() {
        return mIndicatorHeight;
    }

    Path getPath() {
        return mPath;
    }

    float getIndicatorWidth() {
        return mIndicatorWidth;
    }
}
