package event;

/**
 * Posted after a material folder was created or changed.
 */
public class FolderChangedEvent {
}
