package app.stats;

/**
 * Posted after messages changed, so the message screen reloads.
 */
public class MessageRefreshEvent {
}
