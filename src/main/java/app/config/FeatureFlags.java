package app.config;

public class FeatureFlags {
    public static boolean defaultEnabled = true;

    /**
     * Has no initializer, so it is false until something assigns it.
     */
    public static boolean enabled;

    /** Set once the screen (multi-scene) editor has been opened in this process. */
    public static boolean screenEditorOpened;
}
