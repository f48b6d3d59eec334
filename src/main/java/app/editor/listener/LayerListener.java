/*
 * Single callback that reports the new layer value when it changes.
 */
package app.editor.listener;

public interface LayerListener {

    void onLayerChanged(int layer);
}
