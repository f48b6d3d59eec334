package app.res4;

/**
 * Resource ids of the app's arrays, taken from the generated R.
 */
public final class ViewIdRes {

    public static final int input_type_new = R.array.input_type_new;
}
