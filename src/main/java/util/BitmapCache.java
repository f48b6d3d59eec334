package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded bitmaps by key (their URL), using an eighth of the app's memory and
 * dropping the least recently used first.
 */
public class BitmapCache {

    private static BitmapCache instance;

    private final LruCache<String, Bitmap> cache;

    private BitmapCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return key == null ? null : cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
