/*
 * Supplies a tab's title and its drawable resources for the selected and unselected states.
 */
package app.tabs;

import androidx.annotation.DrawableRes;

public interface TabInfo {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
