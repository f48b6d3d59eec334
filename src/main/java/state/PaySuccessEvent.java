package state;

/**
 * Posted after a payment, withdrawal or deposit went through.
 */
public class PaySuccessEvent {
}
