package res;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableResources {

    public static final int ic_back_white = R.drawable.ic_back_white;
}
