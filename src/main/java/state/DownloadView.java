package state;

/**
 * Posted to show the download view of the works screen.
 */
public class DownloadView {
    private final boolean show;

    public DownloadView(boolean show) {
        this.show = show;
    }
}
