package state;

/**
 * Carries text for the digital human script.
 */
public class TextEvent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
