package app.editor.listener;

/**
 * Told when an image element has finished setting up, whether its picture loaded or not.
 */
public interface ImageLoadListener {
    void onInitFinished();
}
