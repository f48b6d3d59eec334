package editor;

import app.redpacket.EditorState;

/**
 * One editing session of the screen editor. The screen pages share EditorState's touch flags with
 * the page editor, so a session starts and ends with them cleared.
 */
public final class EditorSession {

    private EditorSession() {
    }

    public static void init() {
        EditorState.modified = false;
        EditorState.saved = false;
        EditorState.loaded = false;
    }

    public static void reset() {
        init();
        EditorState.selectedElement = null;
    }
}
