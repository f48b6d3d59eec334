package app.store;

import android.content.Context;

import app.storage.StoredValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps values for as long as the store lives; one store is made per context.
 */
public class ContextStore implements Store {
    private final Context context;
    private final Map<String, StoredValue> values = new HashMap<>();

    public ContextStore(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void put(String key, StoredValue value) {
        values.put(key, value);
    }

    @Override
    public StoredValue get(String key) {
        return values.get(key);
    }
}
