package state;

/**
 * Posted after pictures were uploaded or deleted.
 */
public class PictureChangedEvent {
}
