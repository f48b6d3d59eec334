/*
 * Reports the new scale, the scroll offsets while scrolling, and the final offsets.
 */
package app.editor.listener;

public interface ZoomListener {

    void onScaleChanged(int newScale);

    void onScroll(float dx, float dy);

    void onScrollEnd(float dx, float dy);
}
