/*
 * Holds jigsaw-wide screen dimensions and a border scale in static fields behind a singleton.
 * Every reader sees the same values. JigsawJoinImagePageWidget reads borderScale whenever it
 * draws.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw;

public final class JigsawConfig {

    public static final JigsawConfig INSTANCE = new JigsawConfig();

    private JigsawConfig() {
    }

    /**
     * All three fields are static and start at 0 until a setter runs. With borderScale at 0, page
     * borders draw with zero width.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static double borderScale;

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final double getBorderScale() {
        return borderScale;
    }

    public final void setScreenHeight(int i) {
        screenHeight = i;
    }

    public final void setScreenWidth(int i) {
        screenWidth = i;
    }

    public final void setBorderScale(double d) {
        borderScale = d;
    }
}
