package state;

/**
 * Posted when the visit totals must be reloaded.
 */
public class VisitRefreshEvent {
}
