package state;

/**
 * Posted after signing in.
 */
public class SignInStatusEvent {
}
