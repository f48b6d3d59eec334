/*
 * Five fixed int constants with consecutive values, held as static fields of a final class that
 * has no other members.
 */
package classics;

public final class ClassicsHeaderIds {
    public static final int srl_classics_arrow = 2131300093;
    public static final int srl_classics_center = 2131300094;
    public static final int srl_classics_progress = 2131300095;
    public static final int srl_classics_title = 2131300096;
    public static final int srl_classics_update = 2131300097;
}
