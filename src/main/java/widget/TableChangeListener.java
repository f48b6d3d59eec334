package widget;

/**
 * Told when a table's zoom or scroll position changes.
 */
public interface TableChangeListener {

    void onTableChanged(float scale, float translateX, float translateY);
}
