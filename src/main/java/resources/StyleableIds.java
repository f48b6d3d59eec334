package resources;

/**
 * Resource ids of the app's styleable attributes, taken from the generated R.
 */
public final class StyleableIds {

    public static final int[] EqxLinearLayout = R.styleable.EqxLinearLayout;

    public static final int EqxLinearLayout_ell_corner_radius = R.styleable.EqxLinearLayout_ell_corner_radius;

    public static final int EqxLinearLayout_ell_has_round_corner = R.styleable.EqxLinearLayout_ell_has_round_corner;
}
