package event;

/**
 * Carries a new title for the template preview.
 */
public class TitleEvent {
    private String title;

    public String getTitle() {
        return title;
    }
}
