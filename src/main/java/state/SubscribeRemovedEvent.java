package state;

/**
 * Posted after a calendar subscription was removed.
 */
public class SubscribeRemovedEvent {
}
