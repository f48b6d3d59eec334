package flags;

/**
 * Form data event.
 */
public class DataEvent {
}
