package resource;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableIds {

    public static final int ic_logo = R.drawable.ic_logo;
}
