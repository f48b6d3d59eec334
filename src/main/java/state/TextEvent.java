package state;

/**
 * Carries text for the digital human script.
 */
public class TextEvent {
    private String text;

    public String getText() {
        return text;
    }
}
