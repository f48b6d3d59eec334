package palette;

import android.graphics.Color;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The preset colours offered by colour pickers, in display order.
 */
public class ColorPalette {

    public static final List<Integer> colors = Collections.unmodifiableList(Arrays.asList(
            Color.parseColor("#FFFFFF"), Color.parseColor("#000000"), Color.parseColor("#999999"),
            Color.parseColor("#FF3B30"), Color.parseColor("#FF9500"), Color.parseColor("#FFCC00"),
            Color.parseColor("#34C759"), Color.parseColor("#00C7BE"), Color.parseColor("#1593FF"),
            Color.parseColor("#5856D6"), Color.parseColor("#AF52DE"), Color.parseColor("#FF2D55")));
}
