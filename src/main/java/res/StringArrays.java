package res;

/**
 * Resource ids of the app's arrays, taken from the generated R.
 */
public final class StringArrays {

    public static final int share_items = R.array.share_items;
}
