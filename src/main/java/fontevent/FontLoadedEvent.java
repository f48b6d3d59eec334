package fontevent;

/**
 * Posted after the file of the font fontKey was downloaded.
 */
public class FontLoadedEvent {
    private final String fontKey;

    public FontLoadedEvent(String fontKey) {
        this.fontKey = fontKey;
    }
}
