package state;

/**
 * Posted after a scene was created; needPcHint shows the PC editing hint.
 */
public class ShowCreateSceneEvent {
    private boolean needPcHint;

    public boolean getNeedPcHint() {
        return needPcHint;
    }

    public void setNeedPcHint(boolean needPcHint) {
        this.needPcHint = needPcHint;
    }
}
