package state;

/**
 * Posted after a work was created; needPcHint shows the PC editing hint.
 */
public class ShowCreateEvent {
    private boolean needPcHint;

    public boolean getNeedPcHint() {
        return needPcHint;
    }

    public void setNeedPcHint(boolean needPcHint) {
        this.needPcHint = needPcHint;
    }
}
