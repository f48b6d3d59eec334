package math;

import java.util.Locale;

/**
 * Rounding of sizes and percentages for display.
 */
public class PercentUtil {

    /**
     * Rounds half up to the nearest whole number, e.g. 24.5 gives 25.
     */
    public static int round(double value) {
        return (int) Math.round(value);
    }

    public static int round(float value) {
        return Math.round(value);
    }

    /**
     * A percentage with one decimal, e.g. 12.345 gives "12.3".
     */
    public static String formatPercent(double percent) {
        return String.format(Locale.US, "%.1f", percent);
    }
}
