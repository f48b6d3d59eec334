package res;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ResColor {

    public static final int black_trans_90 = R.color.black_trans_90;
}
