/*
 * Runs the wheel tasks' messages on this handler's looper. Message 1000 redraws the WheelView,
 * 2000 starts a FLING smooth scroll, and 3000 reports the selected item; other codes are ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1000) this.wheelView.invalidate();
        else if (message.what == 2000) this.wheelView.smoothScroll(WheelView.ACTION.FLING);
        else if (message.what == 3000) this.wheelView.onItemSelected();
    }
}
