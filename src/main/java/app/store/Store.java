/*
 * Contract for saving and reading a StoredValue under a string key.
 */
package app.store;

import app.storage.StoredValue;

/**
 * 保存
 */

public interface Store {
    void put(String key, StoredValue value);
    StoredValue get(String key);
}
