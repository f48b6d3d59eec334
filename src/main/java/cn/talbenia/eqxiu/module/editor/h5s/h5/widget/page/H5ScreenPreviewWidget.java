package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;

/**
 * Screen page that only shows a screen, so that a thumbnail of it can be drawn; it takes no touch.
 */
public class H5ScreenPreviewWidget extends H5ScreenPageWidget {

    public H5ScreenPreviewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given screen in place of the one shown before. */
    public void bindScreen(ScreenBean screen) {
        setScreenBean(screen);
        reloadPage();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
