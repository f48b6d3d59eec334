package state;

/**
 * Posted after the account changed.
 */
public class AccountChangedEvent {
}
