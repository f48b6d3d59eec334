package state;

/**
 * Posted when a merge or phone bind result screen is left.
 */
public class BackEvent {
}
