package state;

/**
 * Posted to switch the music library back to its catalogue tab.
 */
public class ResetTabEvent {
}
