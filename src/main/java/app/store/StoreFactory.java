/*
 * Each call builds a new instance: a discarding NullStore, or a ContextStore over the given
 * Android Context.
 */
package app.store;

import android.content.Context;

public class StoreFactory {
    public static Store nullStore() {
        return new NullStore();
    }

    public static Store createStore(Context context) {
        return new ContextStore(context);
    }
}
