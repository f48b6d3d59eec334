package state;

/**
 * Posted after the account was switched, so projects reload.
 */
public class ProjectRefreshEvent {
}
