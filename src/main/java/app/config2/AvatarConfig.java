package app.config2;

/**
 * Resource ids of the avatar sizes, taken from the generated R.
 */
public final class AvatarConfig {

    public static final int iv_sample_avator_wh = R.dimen.iv_sample_avator_wh;
}
