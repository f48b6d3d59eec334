package login;

/**
 * Posted after a login, or to claim a coupon once logged in.
 */
public class LoginEvent {
}
