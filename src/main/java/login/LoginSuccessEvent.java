package login;

/**
 * Posted after a WeChat binding succeeded.
 */
public class LoginSuccessEvent {
}
