package state;

/**
 * Posted when the my-music tab is shown, so its list reloads.
 */
public class MyMusicRefreshEvent {
}
