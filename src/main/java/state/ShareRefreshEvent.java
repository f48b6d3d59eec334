package state;

/**
 * Posted after the account was switched, so share data reload.
 */
public class ShareRefreshEvent {
}
