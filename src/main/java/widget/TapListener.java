package widget;

/**
 * Told about a single tap on a table, at view coordinates.
 */
public interface TapListener {

    void onTap(float x, float y);
}
