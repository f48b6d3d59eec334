package event;

/**
 * Posted after the end page was removed; the editor reloads the scene.
 */
public class EndPageRemoveEvent {
}
