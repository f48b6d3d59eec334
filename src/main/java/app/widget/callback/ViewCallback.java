/*
 * Listener for a view event that carries position, event type, index and the source view.
 */
package app.widget.callback;

import android.view.View;

public interface ViewCallback {
    void onViewEvent(int position, int eventType,int index,View view);
}
