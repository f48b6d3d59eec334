/*
 * Holds a height and a width as ints, readable only through the two getters.
 */
package app.geometry;

/**
 * The size variables
 */

public class Dimension {

    private int height;

    private int width;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
