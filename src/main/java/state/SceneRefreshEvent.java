package state;

/**
 * Posted when scene details must be reloaded.
 */
public class SceneRefreshEvent {
}
