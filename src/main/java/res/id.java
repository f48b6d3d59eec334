package res;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class id {

    public static final int et_content = R.id.et_content;

    public static final int iv_clear = R.id.iv_clear;

    public static final int ll_change_sound = R.id.ll_change_sound;

    public static final int ll_change_time = R.id.ll_change_time;

    public static final int tv_sound_name = R.id.tv_sound_name;

    public static final int tv_time = R.id.tv_time;

    public static final int tv_title = R.id.tv_title;
}
