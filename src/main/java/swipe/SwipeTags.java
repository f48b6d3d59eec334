package swipe;

/**
 * Declares a single compile-time int constant, srl_tag, and nothing else.
 */
public final class SwipeTags {
    public static final int srl_tag = 2131300108;
}
