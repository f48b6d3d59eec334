package login;

/**
 * Told by the login dialog when the user has logged in.
 */
public interface LoginResultListener {
    void onLoginSuccess();
}
