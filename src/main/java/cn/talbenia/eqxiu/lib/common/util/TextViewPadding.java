/*
 * Applies padding to a TextView after a 100 ms delay and chooses the vertical padding from the
 * view's line count as read at that later moment; INSTANCE is the single shared object.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.widget.TextView;

/**
 * 调整文字
 */
public final class TextViewPadding {

    public static final TextViewPadding INSTANCE = new TextViewPadding();

    private TextViewPadding(){

    }

    public final void setVerticalPadding(TextView tv,
                                         int layoutHeight,
                                         int layoutWidth,
                                         final boolean singlePadding){

        if(tv == null){
            return;
        }

        // For a width of 200 and a height of 80, this gives a left padding of -100 and a top
        // padding of 40.
        int leftPadding = -layoutWidth/2;
        int topPadding = layoutHeight/2;
        int rightPadding = 0;
        int bottomPadding = 0;

        postPadding(tv, leftPadding, topPadding, rightPadding, bottomPadding, singlePadding);
    }

    public final void postPadding(final TextView tv,
                                  final int leftPadding,
                                  final int topPadding,
                                  final int rightPadding,
                                  final int bottomPadding,
                                  final boolean singlePadding){
        if(tv == null){
            return;
        }
        tv.postDelayed(() -> {
            // Full padding applies when the text runs to more than one line and the top padding is
            // positive, or when singlePadding forces it. Otherwise top and bottom become 0 and
            // left and right are kept.
            if ((tv.getLineCount() > 1 && topPadding > 0) || singlePadding){
                tv.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }else{
                tv.setPadding(leftPadding, 0, rightPadding, 0);
            }
        }, 100 );
    }
}
