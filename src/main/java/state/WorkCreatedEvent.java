package state;

/**
 * Posted after a work was created from a sample.
 */
public class WorkCreatedEvent {
}
