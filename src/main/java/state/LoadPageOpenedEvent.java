package state;

/**
 * Posted after a custom load page was opened.
 */
public class LoadPageOpenedEvent {
}
