package state;

/**
 * Posted to load the edited scene again.
 */
public class SceneLoadEvent {
}
