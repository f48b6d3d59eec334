package state;

/**
 * Posted to close the custom load page screen.
 */
public class FinishPageEvent {
}
