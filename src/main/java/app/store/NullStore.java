/*
 * A Store that discards every put and returns null from every get.
 */
package app.store;

import app.storage.StoredValue;

public class NullStore implements Store {
    @Override
    public void put(String key, StoredValue value) {

    }

    @Override
    public StoredValue get(String key) {
        return null;
    }
}
