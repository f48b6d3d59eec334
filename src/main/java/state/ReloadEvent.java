package state;

/**
 * Posted to reload the product web page.
 */
public class ReloadEvent {
}
