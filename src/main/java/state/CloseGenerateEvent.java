package state;

/**
 * Posted to close the video generation dialog.
 */
public class CloseGenerateEvent {
}
