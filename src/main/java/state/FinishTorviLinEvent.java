package state;

/**
 * Posted after a red packet setting was completed.
 */
public class FinishTorviLinEvent {
}
