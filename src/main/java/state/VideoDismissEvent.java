package state;

/**
 * Posted when the H5 video download dialog is closed.
 */
public class VideoDismissEvent {
}
