package app.phone.bind;

/**
 * Posted after a phone number was bound.
 */
public class PhoneBindSuccessEvent {
}
