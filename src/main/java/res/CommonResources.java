package res;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class CommonResources {

    public static final int c_666666 = R.color.c_666666;

    public static final int img_bg = R.color.img_bg;

    public static final int main_color = R.color.main_color;
}
