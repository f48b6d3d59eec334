package state;

/**
 * Posted after a video folder was created.
 */
public class FolderCreatedEvent {
}
