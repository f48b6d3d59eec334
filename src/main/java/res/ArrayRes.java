package res;

/**
 * Resource ids of the app's arrays, taken from the generated R.
 */
public final class ArrayRes {

    public static final int sort_condition = R.array.sort_condition;
}
