package state;

/**
 * Posted after the membership was reloaded.
 */
public class VipRefreshEvent {
}
