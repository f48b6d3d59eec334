/*
 * Optional hook points for RxJava schedulers: one applies when a scheduler is first created from a
 * Callable, the other when a scheduler is handed out. Each public method reads its hook field once
 * into a local. With no hook it falls back to calling the Callable or returning the scheduler
 * unchanged. Any Throwable from a hook or a Callable is rethrown as an unchecked exception, and a
 * null scheduler becomes a NullPointerException.
 */
package landatro;

import io.reactivex.Scheduler;

import io.reactivex.functions.Function;

import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

public final class RxSchedulerHooks {

    /**
     * Volatile, so a hook stored by one thread is visible to callers on other threads.
     */
    private static volatile Function<Callable<Scheduler>, Scheduler> initSchedulerHook;
    private static volatile Function<Scheduler, Scheduler> schedulerHook;

    /**
     * Exceptions.propagate rethrows RuntimeExceptions and Errors as they are and wraps checked
     * exceptions in a RuntimeException, so callers need no throws clause.
     */
    static <T, R> R applyFunction(Function<T, R> function, T arg) {
        try {
            return function.apply(arg);
        } catch (Throwable t) {
            throw Exceptions.propagate(t);
        }
    }

    static Scheduler applyCallableHook(Function<Callable<Scheduler>, Scheduler> handler, Callable<Scheduler> arg) {
        Scheduler scheduler = applyFunction(handler, arg);
        if (scheduler == null)
            throw new NullPointerException("Scheduler Callable returned null");
        return scheduler;
    }

    /**
     * The NullPointerException thrown inside the try passes through propagate unchanged, because
     * it is already a RuntimeException.
     */
    static Scheduler callScheduler(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            if (scheduler == null)
                throw new NullPointerException("Scheduler Callable returned null");
            return scheduler;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
        if (defaultScheduler == null)
            throw new NullPointerException("scheduler == null");
        // Reading the field once means the null check and the call use the same hook, even if
        // another thread replaces it in between.
        Function<Callable<Scheduler>, Scheduler> f = initSchedulerHook;
        if (f == null)
            return callScheduler(defaultScheduler);
        return applyCallableHook(f, defaultScheduler);
    }

    /**
     * With no hook set, the same scheduler instance is returned.
     */
    public static Scheduler wrapScheduler(Scheduler scheduler) {
        if (scheduler == null)
            throw new NullPointerException("scheduler == null");
        Function<Scheduler, Scheduler> f = schedulerHook;
        if (f == null)
            return scheduler;
        return applyFunction(f, scheduler);
    }
}
