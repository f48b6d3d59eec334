package state;

/**
 * Posted after the personal recommendation switch changed.
 */
public class RecommendStateChangedEvent {
}
