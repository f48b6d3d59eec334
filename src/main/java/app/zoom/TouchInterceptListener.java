/*
 * ZoomScrollView implements this; it gets the parent view and each touch event.
 */
package app.zoom;

import android.view.MotionEvent;
import android.view.View;

public interface TouchInterceptListener {
    /**
     * 根据触摸事件决定父视图是否可以拦截事件
     */
    void onDisallowInterceptEvent(View parent, MotionEvent event);
}
