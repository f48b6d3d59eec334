package widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners that a table's gesture handler tells about taps.
 */
public abstract class BaseTableView<T> {

    protected final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(T listener) {
        listeners.remove(listener);
    }
}
