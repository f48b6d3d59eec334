package state;

/**
 * Posted after a subscription changed.
 */
public class SubscribeChangedEvent {
}
