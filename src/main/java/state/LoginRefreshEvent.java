package state;

/**
 * Posted after the account was switched.
 */
public class LoginRefreshEvent {
}
