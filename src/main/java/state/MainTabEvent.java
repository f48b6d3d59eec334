package state;

/**
 * Selects a tab of the main page; index defaults to 0.
 */
public class MainTabEvent {
    private int index;

    public MainTabEvent() {
    }

    public MainTabEvent(int index) {
        this.index = index;
    }
}
