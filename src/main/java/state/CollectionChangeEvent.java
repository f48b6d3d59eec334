package state;

/**
 * Posted after a favourite changed; type 2 is music.
 */
public class CollectionChangeEvent {
    private final int type;

    public CollectionChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
