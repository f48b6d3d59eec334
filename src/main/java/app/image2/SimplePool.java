/*
 * Keeps a fixed-capacity stack of reusable instances. release pushes onto the end of the filled
 * part of the array, and acquire pops the most recently released instance or returns null when
 * nothing is stored. The capacity is set once in the constructor and must be at least 1.
 */
package app.image2;

public class SimplePool<T> {
    private final Object[] pool;
    private int size;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }
    /**
     * Compares by identity (==), not equals, and scans only the first size slots, so the cost
     * grows with the number pooled.
     */
    private final boolean contains(T instance) {
        final int size = this.size;
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                return true;
            }
        }
        return false;
    }
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            Object instance = pool[lastPooledIndex];
            // Clearing the slot stops the pool from still referencing an instance that has been
            // handed out.
            pool[lastPooledIndex] = null;
            size--;
            return (T) instance;
        }
        return null;
    }

    public boolean release(T instance) {
        // Releasing the same object twice throws; when the pool is full the instance is simply not
        // kept and false is returned.
        if (contains(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }
        return false;
    }
}
