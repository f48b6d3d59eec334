package state;

/**
 * Posted to reload the previewed scene.
 */
public class SceneReloadEvent {
}
