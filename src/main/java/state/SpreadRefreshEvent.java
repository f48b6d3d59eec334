package state;

/**
 * Posted when the spread data must be reloaded.
 */
public class SpreadRefreshEvent {
}
