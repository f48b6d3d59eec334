package event;

/**
 * Asks the H5 editor to refresh its current page; type names the change.
 */
public class EditorEvent {
    private final int type;

    public EditorEvent(int type) {
        this.type = type;
    }
}
