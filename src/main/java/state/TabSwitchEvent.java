package state;

/**
 * Switches the main screen to the tab at index.
 */
public class TabSwitchEvent {
    private final int index;

    public TabSwitchEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
