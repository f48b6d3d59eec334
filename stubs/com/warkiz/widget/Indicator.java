// Stand-in for IndicatorSeekBar Indicator: holds the progress bubble of a seek bar.
package com.warkiz.widget;

import android.content.Context;

public class Indicator {
    private final CircleBubbleView mCircleBubbleView;

    Indicator(Context context) {
        mCircleBubbleView = new CircleBubbleView(context);
    }

    CircleBubbleView getCircleBubbleView() {
        return mCircleBubbleView;
    }
}
