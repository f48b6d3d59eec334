/*
 * Declares one callback that receives a Context, typed data and a Task.
 */
package permission.request;

import android.content.Context;

public interface ContextAction<T> {
    /**
     * Action.
     */
    void run(Context context, T data, Task notify);
}
