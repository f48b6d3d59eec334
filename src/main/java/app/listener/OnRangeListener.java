/*
 * Callback contract for changes to a start and end range and for removal of the item at a
 * position.
 */
package app.listener;

/**
 * 范围监听
 */
public interface OnRangeListener {

    void onRangeChanged(int oldStart, int oldEnd);

    void onRangeUpdated(int oldStart, int oldEnd);

    void onItemRemoved(int pos);

}
