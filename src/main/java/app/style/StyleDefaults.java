/*
 * Holds two int identifiers for default stroke widths as compile-time constants.
 */
package app.style;

public final class StyleDefaults {
    public static final int default_background_stroke_width = 2131165282;
    public static final int default_stroke_width = 2131165284;
}
