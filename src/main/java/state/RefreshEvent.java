package state;

/**
 * Posted after certification or bank data changed, so subscribers reload their status.
 */
public class RefreshEvent {
}
