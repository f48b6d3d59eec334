package res;

/**
 * Resource ids of the app's arrays, taken from the generated R.
 */
public final class ArrayIds {

    public static final int button_type = R.array.button_type;

    public static final int sort_condition = R.array.sort_condition;
}
