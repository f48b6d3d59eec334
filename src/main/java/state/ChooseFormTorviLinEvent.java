package state;

/**
 * Posted when a form is to be chosen for a red packet; the form list shows its notice.
 */
public class ChooseFormTorviLinEvent {
}
