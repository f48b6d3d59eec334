package event;

/**
 * Posted to close the load page setting screen.
 */
public class CloseSettingEvent {
}
