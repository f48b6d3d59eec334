package state;

/**
 * Posted to reset the main page channels to the first tab.
 */
public class ChannelResetEvent {
}
