package event;

/**
 * Posted to save form data to the customers.
 */
public class SaveToCustomerEvent {
}
