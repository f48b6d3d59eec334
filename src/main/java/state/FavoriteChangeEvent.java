package state;

/**
 * Posted after a favourite changed; type tells which favourite list (0 h5, 1 ld, 2 lp, 3 form, 4
 * video) must reload.
 */
public class FavoriteChangeEvent {
    private final int type;

    public FavoriteChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
