package state;

/**
 * Posted after real-name certification succeeded.
 */
public class RealNameEvent {
}
