package state;

/**
 * Music screen event; carries no data.
 */
public class MusicEvent {
}
