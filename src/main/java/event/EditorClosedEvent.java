package event;

/**
 * Posted when an editor closes.
 */
public class EditorClosedEvent {
}
