package state;

/**
 * Posted after the account was switched, so templates reload.
 */
public class TemplateRefreshEvent {
}
