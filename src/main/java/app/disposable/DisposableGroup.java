/*
 * Keeps a set of Disposables and disposes them all together when the group itself is disposed. The
 * volatile disposed flag is checked once without the lock and again inside it. This lets calls on
 * an already disposed group skip locking, while every change to the list still happens under the
 * monitor. Once disposed, the list is dropped, and any later add disposes its argument at once.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableGroup implements Disposable, DisposableContainer {

    /**
     * Created on the first add and set back to null by dispose; read and written only while
     * holding this object's monitor.
     */
    List<Disposable> disposables;

    volatile boolean disposed;

    public DisposableGroup() {
    }

    @Override
    public boolean add(final Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the group is already disposed: the caller's item is disposed here
        // instead of being kept, and false reports that it was not added.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(final Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            if (set == null || !set.remove(d)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean removeAndDispose(final Disposable d) {
        // When remove fails, including after the group is disposed, d is left undisposed by this
        // call.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        // Runs outside the lock because the list is already detached, so no other call can reach
        // it and slow item disposal does not hold the monitor.
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    void disposeAll(List<Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable item : disposables) {
            try {
                item.dispose();
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once; others are collected so that every remaining
                // item still gets disposed.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            // A single failure is rethrown through wrapOrThrow; two or more are bundled into one
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
