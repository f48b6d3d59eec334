package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pool for background work: as many threads as processors (at least two), idle
 * threads end after 60 seconds.
 */
public class ThreadPool {

    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    public static final ExecutorService executor = createExecutor();

    private static ExecutorService createExecutor() {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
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
