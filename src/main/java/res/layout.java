package res;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class layout {

    public static final int group_widget_audio = R.layout.group_widget_audio;

    public static final int group_widget_text = R.layout.group_widget_text;

    public static final int group_widget_timer = R.layout.group_widget_timer;
}
