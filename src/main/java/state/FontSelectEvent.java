package state;

import cn.talbenia.eqxiu.lib.common.domain.Font;

/**
 * Posted when a font was picked for the text being edited.
 */
public class FontSelectEvent {
    private final Font font;

    public FontSelectEvent(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }
}
