package res;

/**
 * Resource ids of the app's styleable attributes, taken from the generated R.
 */
public final class Styleable {

    public static final int[] CornerBorderMenu = R.styleable.CornerBorderMenu;

    public static final int[] SnowPreview = R.styleable.SnowPreview;

    public static final int SnowPreview_flakeCount = R.styleable.SnowPreview_flakeCount;

    public static final int SnowPreview_flakeSrc = R.styleable.SnowPreview_flakeSrc;

    public static final int SnowPreview_maxSize = R.styleable.SnowPreview_maxSize;

    public static final int SnowPreview_minSize = R.styleable.SnowPreview_minSize;

    public static final int SnowPreview_speedX = R.styleable.SnowPreview_speedX;

    public static final int SnowPreview_speedY = R.styleable.SnowPreview_speedY;
}
