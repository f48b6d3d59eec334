/*
 * Int ids for six tab layout variants, one per name.
 */
package app.tabs.ids;

public final class TabLayoutIds {

    public static final int layout_tab;
    public static final int layout_tab_bottom;
    public static final int layout_tab_left;
    public static final int layout_tab_right;
    public static final int layout_tab_segment;
    public static final int layout_tab_top;

    static {
        // Assigning these in a static block rather than at declaration makes them non-constant, so
        // they cannot serve as switch case labels and are read at run time.
        layout_tab = 0x7f0c0397;
        layout_tab_bottom = 0x7f0c039a;
        layout_tab_left = 0x7f0c039b;
        layout_tab_right = 0x7f0c039c;
        layout_tab_segment = 0x7f0c039d;
        layout_tab_top = 0x7f0c039e;
    }
}
