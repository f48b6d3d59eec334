/*
 * Exposes one ID, beep, assigned once in the static block.
 */
package app.ids;

/**
 * Raw资源文件ID.
 */
public final class RawRes {

    public static final int beep;

    static {
        beep = 2131755009;
    }
}
