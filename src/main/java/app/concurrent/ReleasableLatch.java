package app.concurrent;

import java.util.concurrent.CountDownLatch;

/**
 * A CountDownLatch that will release all waiting threads on demand.
 */
public class ReleasableLatch extends CountDownLatch {

    /**
     * The count must not be negative, or the CountDownLatch constructor throws.
     */
    public ReleasableLatch(final int count) {
        super(count);
    }

    /**
     * release all the blocked threads.
     */
    public void releaseAll() {
        // The count only goes down, so the loop ends even if others count down too.
        while (this.getCount() > 0) {
            this.countDown();
        }
    }
}
