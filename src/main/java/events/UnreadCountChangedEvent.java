package events;

/**
 * Posted after messages were read.
 */
public class UnreadCountChangedEvent {
}
