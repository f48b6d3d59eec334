package event;

/**
 * Posted when the daily sign-in is opened.
 */
public class SignInEvent {
}
