package cn.talbenia.eqxiu.lib.base.widget.giv;

import android.content.Context;
import android.util.AttributeSet;

import cn.talbenia.eqxiu.lib.base.cropper.EqxZoomImageView;

/**
 * Picture of a jigsaw cell that the user can pinch and drag while it is scalable.
 */
public class GestureImageView extends EqxZoomImageView {

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalable(boolean scalable) {
        setZoomEnable(scalable);
    }
}
