package state;

/**
 * Posted after the red packet activity of a work changed.
 */
public class RedActivityChangedEvent {
}
