package state;

/**
 * Posted after local music was deleted.
 */
public class MusicListChangeEvent {
}
