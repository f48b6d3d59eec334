/*
 * Gives each distinct key a stable number in first-seen order; for example, keys A, B, A map to 0,
 * 1, 0.
 */
package adapter;

import android.util.SparseArray;

/**
 * 视图类型注册器
 */
public class ViewTypeRegistry {
    private SparseArray<Object> objects = new SparseArray<>();
    public int register (Object obj) {
        int index = objects.indexOfValue(obj);
        if (index == -1) {
            objects.put(index = objects.size(), obj);
        }
        return index;
    }
}
