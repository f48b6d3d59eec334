package state;

/**
 * Posted to fetch the edited scene again.
 */
public class SceneFetchEvent {
}
