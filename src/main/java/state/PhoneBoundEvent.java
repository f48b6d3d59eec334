package state;

/**
 * Posted after a phone number was bound.
 */
public class PhoneBoundEvent {
}
