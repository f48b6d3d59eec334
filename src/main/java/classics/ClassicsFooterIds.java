/*
 * Two fixed int id constants, held as static fields of a final class.
 */
package classics;

public final class ClassicsFooterIds {
    public static final int srl_classics_footer = 2131494101;
    public static final int srl_classics_header = 2131494102;
}
