package util;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Converts between CSS colour texts ("#rgb", "#rrggbb", "#aarrggbb", "rgb(r,g,b)",
 * "rgba(r,g,b,a)", "transparent") and colour ints.
 */
public class ColorUtils {

    /**
     * An empty text or "transparent" gives a transparent colour, a text that is no colour gives black.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        try {
            if (value.startsWith("rgb")) {
                return parseRgb(value);
            }
            if ("transparent".equalsIgnoreCase(value)) {
                return Color.TRANSPARENT;
            }
            if (value.startsWith("#") && value.length() == 4) {
                // "#abc" stands for "#aabbcc".
                char r = value.charAt(1);
                char g = value.charAt(2);
                char b = value.charAt(3);
                value = "#" + r + r + g + g + b + b;
            }
            return Color.parseColor(value);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return Color.BLACK;
        }
    }

    public static int parse(String color) {
        return parseColor(color);
    }

    public static int parseColorValue(String color) {
        return parseColor(color);
    }

    public static int toColorInt(String color) {
        return parseColor(color);
    }

    public static int hex2Color(String hex) {
        return parseColor(hex);
    }

    /**
     * Parses "rgb(r,g,b)" or "rgba(r,g,b,a)" with alpha from 0 to 1.
     */
    public static int parseRgb(String rgb) {
        int start = rgb.indexOf('(');
        int end = rgb.lastIndexOf(')');
        String[] parts = rgb.substring(start + 1, end > start ? end : rgb.length()).split(",");
        int red = Integer.parseInt(parts[0].trim());
        int green = Integer.parseInt(parts[1].trim());
        int blue = Integer.parseInt(parts[2].trim());
        int alpha = 255;
        if (parts.length > 3) {
            alpha = Math.round(Float.parseFloat(parts[3].trim()) * 255);
        }
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * "#rrggbb" in lower case; alpha is dropped.
     */
    public static String parseToHex(int color) {
        return "#" + convertToRGB(color);
    }

    public static String toHexColor(int color) {
        return parseToHex(color);
    }

    public static String toHexString(int color) {
        return parseToHex(color);
    }

    /**
     * The six hex digits "rrggbb" without "#".
     */
    public static String convertToRGB(int color) {
        return String.format(Locale.US, "%06x", color & 0xFFFFFF);
    }
}
