package state;

/**
 * Posted after a recycle bin changed; type names the bin that posted it (null for none).
 */
public class PageSizeEvent {
    private final Integer type;

    public PageSizeEvent(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
