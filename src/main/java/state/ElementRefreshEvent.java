package state;

/**
 * Posted after the account was switched, so elements reload.
 */
public class ElementRefreshEvent {
}
