package state;

/**
 * Posted to show the HD tab of the works screen.
 */
public class HdTabEvent {
    private final boolean show;

    public HdTabEvent(boolean show) {
        this.show = show;
    }
}
