package state;

/**
 * Posted after a pay result, once the membership may have changed.
 */
public class VipStatusEvent {
}
