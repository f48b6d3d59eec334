package state;

/**
 * Posted to save the red packet settings.
 */
public class StateEvent {
}
