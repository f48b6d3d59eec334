package state;

/**
 * Posted after a benefit was exchanged.
 */
public class BenefitExchangedEvent {
}
