package flags;

/**
 * Posted when the form list must reload.
 */
public class FormListRefreshEvent {
}
