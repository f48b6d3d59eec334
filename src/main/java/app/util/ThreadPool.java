package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pool for background work. It starts a thread whenever none is idle, since some
 * tasks (the cover and resource uploaders) wait inside the pool for other tasks they queued there;
 * idle threads end after 60 seconds.
 */
public class ThreadPool {

    public static final ExecutorService executor = createExecutor();

    private static ExecutorService createExecutor() {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "app-pool-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService executor() {
        return executor;
    }

    /**
     * Starts one worker thread ahead of the first task.
     */
    public static void initialize() {
        ((ThreadPoolExecutor) executor).prestartCoreThread();
    }

    public static void prepare() {
        initialize();
    }
}
