package state;

/**
 * Posted after an H5 video was generated.
 */
public class VideoGeneratedEvent {
}
