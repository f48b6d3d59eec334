package state;

/**
 * Posted after videos were uploaded or deleted.
 */
public class RefreshVideoEvent {
}
