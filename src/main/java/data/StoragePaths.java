package data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Choice lists of the gradient effect panel; a choice's position is its type.
 */
public final class StoragePaths {

    /**
     * Gradient directions, by direction type.
     */
    public static final List<String> GRADIENT_DIRECTION_ITEMS =
            Collections.unmodifiableList(Arrays.asList("从左到右", "从右到左", "从上到下", "从下到上"));

    /**
     * How the gradient opens, by open style type.
     */
    public static final List<String> OPEN_STYLE_ITEMS =
            Collections.unmodifiableList(Arrays.asList("自动开启", "点击开启"));

    private StoragePaths() {
    }
}
