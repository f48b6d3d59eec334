package state;

/**
 * Posted after the account was switched, so components reload.
 */
public class ComponentRefreshEvent {
}
