package state;

/**
 * Posted when the user center is left after the profile may have changed.
 */
public class UserCenterExitEvent {
}
