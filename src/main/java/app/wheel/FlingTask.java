/*
 * Timer step for a fling on a WheelView. Each run moves the wheel's total scroll by the current
 * speed divided by 100, slows the speed by 20 toward zero, and posts message 1000 to the wheel's
 * handler. Once the speed is 20 or less in size, it calls cancelFuture and posts message 2000,
 * which WheelHandler turns into a FLING smooth scroll.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    private float currentSpeed;
    private final float velocity;
    private final WheelView wheelView;

    public FlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.velocity = velocity;
        // Integer.MAX_VALUE marks that run has not yet loaded the initial velocity.
        this.currentSpeed = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // First run: clamp the initial fling speed to +/-2000
        if (this.currentSpeed == ((float) Integer.MAX_VALUE)) {
            this.currentSpeed = Math.abs(this.velocity) > 2000.0f ? this.velocity > 0.0f ? 2000.0f : -2000.0f : this.velocity;
        }
        float abs = Math.abs(this.currentSpeed);
        if (abs >= 0.0f && abs <= 20.0f) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Speed is turned into pixels per run, truncated toward zero; for example, 2000 moves 20
        // and 150 moves 1.
        int step = (int) (this.currentSpeed / ((float) 100));
        WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - ((float) step));
        if (!this.wheelView.isLoop()) {
            // Not looping: bounce back when scrolling past the first or last item
            float itemHeight = this.wheelView.getItemHeight();
            // These are the scroll bounds: the first item sits at -initPosition*itemHeight and the
            // last at (count-1-initPosition)*itemHeight. For example, 10 items of height 50
            // starting at index 3 give -150 and 300.
            float itemsCount = ((float) ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition())) * itemHeight;
            float initPosition = (-((float) this.wheelView.getInitPosition())) * itemHeight;
            // Within a quarter item of a bound, that bound becomes the position before this step,
            // so the check below pins the wheel there.
            if (((double) this.wheelView.getTotalScrollY()) - (0.25d * ((double) itemHeight)) < ((double) initPosition)) {
                initPosition = this.wheelView.getTotalScrollY() + ((float) step);
            } else if (((double) this.wheelView.getTotalScrollY()) + (0.25d * ((double) itemHeight)) > ((double) itemsCount)) {
                itemsCount = this.wheelView.getTotalScrollY() + ((float) step);
            }
            // Reaching a bound pins the scroll and sets the speed to 40 or -40. That speed
            // truncates to a zero step and drops to 20 after this run, so the next run ends the
            // fling.
            if (this.wheelView.getTotalScrollY() <= initPosition) {
                this.currentSpeed = 40.0f;
                this.wheelView.setTotalScrollY((int) initPosition);
            } else if (this.wheelView.getTotalScrollY() >= itemsCount) {
                this.wheelView.setTotalScrollY((int) itemsCount);
                this.currentSpeed = -40.0f;
            }
        }
        // Decay is 20 per run toward zero; for example, a speed of 2000 reaches 20 after 99 runs,
        // and the following run stops.
        if (this.currentSpeed < 0.0f) {
            this.currentSpeed += 20.0f;
        } else {
            this.currentSpeed -= 20.0f;
        }
        // Message 1000 makes WheelHandler invalidate the wheel so it redraws at the new offset.
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
