package state;

/**
 * Posted when material folders must be reloaded.
 */
public class FolderRefreshEvent {
}
