package app.ids2;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int select_music_pause = R.drawable.select_music_pause;

    public static final int select_music_play = R.drawable.select_music_play;
}
