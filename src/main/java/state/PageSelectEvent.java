package state;

/**
 * Selects the page at index in the works screen.
 */
public class PageSelectEvent {
    private final int index;

    public PageSelectEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
