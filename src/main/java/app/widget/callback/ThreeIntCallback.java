/*
 * Listener notified with three int indexes whenever they change together.
 */
package app.widget.callback;

public interface ThreeIntCallback {
    void onChanged(int index1, int index2, int index3);
}
