package app.config2;

/**
 * Resource ids of the app's colours, taken from the generated R.
 */
public final class ColorRes {

    public static final int c_ceecff = R.color.c_ceecff;

    public static final int c_dfe7ff = R.color.c_dfe7ff;

    public static final int c_e7fff1 = R.color.c_e7fff1;

    public static final int c_ebfffd = R.color.c_ebfffd;

    public static final int c_eeebff = R.color.c_eeebff;

    public static final int c_f6ffeb = R.color.c_f6ffeb;

    public static final int c_f7ffe7 = R.color.c_f7ffe7;

    public static final int c_ffdadb = R.color.c_ffdadb;

    public static final int c_ffe7e7 = R.color.c_ffe7e7;

    public static final int c_fff1e7 = R.color.c_fff1e7;

    public static final int img_bg = R.color.img_bg;
}
