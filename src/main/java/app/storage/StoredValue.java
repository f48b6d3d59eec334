package app.storage;

/**
 * A value kept in a {@link app.store.Store} under a key.
 */
public class StoredValue {
}
