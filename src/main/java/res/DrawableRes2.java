package res;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes2 {

    public static final int cut_music_length_bg = R.drawable.cut_music_length_bg;

    public static final int cut_music_slider = R.drawable.cut_music_slider;

    public static final int ic_video_play_show = R.drawable.ic_video_play_show;

    public static final int shape_gradient_ld_free_tag = R.drawable.shape_gradient_ld_free_tag;
}
