package state;

/**
 * Posted after the share settings of a work were saved.
 */
public class WorkSettingSavedEvent {
}
