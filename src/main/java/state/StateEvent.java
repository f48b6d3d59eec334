package state;

/**
 * Posted once the red packet settings are saved; the red packet dialog hands on the result and closes.
 */
public class StateEvent {
}
