package event;

/**
 * Posted after the end page was added; the editor reloads the scene.
 */
public class EndPageAddEvent {
}
