package state;

/**
 * Posted after fonts were bought or downloaded, so font lists and text menus reload.
 */
public class FontListRefreshEvent {
}
