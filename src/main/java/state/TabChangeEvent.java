package state;

/**
 * Posted when the playing music row changes; tabIndex is the play state, -1 clears it.
 */
public class TabChangeEvent {
    private final int tabIndex;

    public TabChangeEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
