package save;

/**
 * Saves an editor's pages in the background until stopped.
 */
public interface PageSaver {

    void stop();
}
