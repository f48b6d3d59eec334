/*
 * Counts down to an absolute end time in epoch milliseconds and reports each tick to a
 * TickListener as days, hours, minutes and seconds, then once on finish. start cancels any running
 * timer before creating the next, so at most one is active per controller, and cancel may be
 * called at any time, even before start.
 */
package app.countdown;

import android.os.CountDownTimer;

public class CountdownController {

    private CountDownTimer timer;
    private int tickInterval = 1000;

    public interface TickListener {
        void onTick2(int days, int hours, int minutes, int seconds);

        void onFinish();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void start(final long endTime, final TickListener listener) {
        cancel();
        long curTime = System.currentTimeMillis();
        long duration = endTime - curTime;
        timer = createTimer(duration, tickInterval, listener);
        // An end time already in the past reports finish at once and never starts the timer,
        // though the timer is still created and kept.
        if (endTime < curTime) {
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            timer.start();
        }
    }

    private CountDownTimer createTimer(long duration, long interval, final TickListener listener) {
        return new CountDownTimer(duration, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The tick interval is also the divisor here, so the breakdown is in seconds only
                // while it is 1000, and this first value holds whole minutes despite its name.
                // Example: 90,061,000 ms gives 90,061 s, which is 1,501 minutes and 1 second, then
                // 25 hours and 1 minute, then 1 day and 1 hour, reported as (1, 1, 1, 1).
                int seconds = (int) (millisUntilFinished / interval / 60);
                int seconds2 = (int) (millisUntilFinished / interval % 60);
                int hours = 0;
                if (seconds >= 60) {
                    hours = seconds / 60;
                    seconds = seconds % 60;
                }
                int days = 0;
                if (hours >= 24) {
                    days = hours / 24;
                    hours = hours % 24;
                }
                if (listener != null) {
                    listener.onTick2(days, hours, seconds, seconds2);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }
}
