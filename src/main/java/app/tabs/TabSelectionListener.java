/*
 * Notified with a tab's index when that tab becomes selected or unselected.
 */
package app.tabs;

public interface TabSelectionListener {

    void onTabSelected(int index);

    void onTabUnselected(int index);
}
