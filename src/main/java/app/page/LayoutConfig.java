/*
 * Singleton holding a content scale computed once at class load: screen width minus two 16dp
 * margins, divided by 320. For example, 640 px of content gives 2.0.
 */
package app.page;

import app.util.ViewUtils;

public final class LayoutConfig {
    public static final LayoutConfig INSTANCE = new LayoutConfig();
    private static final int contentWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(16) - ViewUtils.dpToPx(16);
    private static final float contentScale = ((float) contentWidth) / 320.0f;

    private LayoutConfig() {
    }

    public final float getContentScale() {
        return contentScale;
    }
}
