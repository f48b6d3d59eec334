/*
 * Contract for holding Disposables: add one, remove one, or remove and then dispose it.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean removeAndDispose(Disposable d);

    boolean add(Disposable d);

    boolean remove(Disposable d);
}
