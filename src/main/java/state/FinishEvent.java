package state;

/**
 * Posted to close the phone binding screen.
 */
public class FinishEvent {
}
