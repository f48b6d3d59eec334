package event;

/**
 * Posted after a group was saved.
 */
public class SaveEvent {
}
