/*
 * Base for m_2 subclasses that carry one fixed key of type K.
 */
package app.keyed;

import ed.m_2;

public abstract class KeyedBase<K, T> extends m_2<T> {
    /**
     * Package-private and final, so it is set once and readable only within app.keyed.
     */
    final K key;

    protected KeyedBase(K key) {
        this.key = key;
    }

}
