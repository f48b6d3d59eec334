/*
 * Timer step that eases a WheelView through a given offset. Each run moves the total scroll by a
 * tenth of the remaining distance, at least one pixel, and posts message 1000 to redraw. It stops
 * when one pixel or less remains, or when a non-looping wheel would reach its first or last item.
 * It then calls cancelFuture and posts message 3000, which makes WheelHandler call onItemSelected.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    private final WheelView wheelView;
    private int initialSpeed;
    private int remainingSpeed;
    private int step;

    public SmoothScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.initialSpeed = offset;
        // Integer.MAX_VALUE marks the first run, which loads the offset as the remaining distance.
        this.remainingSpeed = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remainingSpeed == Integer.MAX_VALUE) {
            this.remainingSpeed = this.initialSpeed;
        }
        // Move a tenth of the remaining distance, at least one pixel
        this.step = (int) (((float) this.remainingSpeed) * 0.1f);
        if (this.step == 0) {
            if (this.remainingSpeed < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        // This check comes after the step is computed but before any move. For example, an offset
        // of 25 moves 2, 2, 2, then 1 per run, and stops with 1 left, a total of 24.
        if (Math.abs(this.remainingSpeed) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
        if (!this.wheelView.isLoop()) {
            float itemHeight = this.wheelView.getItemHeight();
            float initPosition = (-((float) this.wheelView.getInitPosition())) * itemHeight;
            float itemsCount = ((float) ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition())) * itemHeight;
            // Reaching or passing either bound undoes this step, so the wheel stays inside, and
            // ends the scroll as above.
            if (this.wheelView.getTotalScrollY() <= initPosition || this.wheelView.getTotalScrollY() >= itemsCount) {
                this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                this.wheelView.cancelFuture();
                this.wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
        // The remaining distance shrinks only after a move has been kept.
        this.remainingSpeed -= this.step;
    }
}
