package state;

/**
 * Posted after the share info of a work was saved.
 */
public class WorkInfoChangedEvent {
}
