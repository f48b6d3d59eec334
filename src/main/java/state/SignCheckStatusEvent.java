package state;

/**
 * Posted after signing in, so the check-in status reloads.
 */
public class SignCheckStatusEvent {
}
