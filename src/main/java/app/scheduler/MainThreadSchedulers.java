/*
 * Provides the main-looper scheduler. Its HandlerScheduler lives in a holder class that loads only
 * when the callable given to RxSchedulerHooks.initScheduler runs. The getter passes the result
 * through wrapScheduler on every call.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import landatro.RxSchedulerHooks;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {

    private static final Scheduler mainScheduler = RxSchedulerHooks.initScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.scheduler;
        }
    });

    public static Scheduler getMainThreadScheduler() {
        return RxSchedulerHooks.wrapScheduler(mainScheduler);
    }

    private static final class MainThreadHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
