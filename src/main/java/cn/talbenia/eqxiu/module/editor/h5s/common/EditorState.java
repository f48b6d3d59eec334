/*
 * Holds editor-wide state in static fields reached through one shared instance: the element list,
 * selected index, theme and accent colours, and the saved, dirty and loaded flags. Every accessor
 * reads or writes those statics, so all callers see the same values. No method resets them
 * together. Both colours start as the same hex string, the flags start false, the index starts at
 * 0, and the list stays null until setElements is called.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;

import java.util.ArrayList;

public final class EditorState {

    /**
     * The private constructor leaves this as the only instance.
     */
    public static final EditorState INSTANCE = new EditorState();
    private static ArrayList<ElementBean> elements;
    private static boolean saved;
    private static boolean dirty;
    private static boolean loaded;
    private static String themeColor = "#FF5A89";
    private static int selectedIndex;
    private static String accentColor = "#FF5A89";

    private EditorState() {
    }

    public final ArrayList<ElementBean> getElements() {
        return elements;
    }

    public final String getThemeColor() {
        return themeColor;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final String getAccentColor() {
        return accentColor;
    }

    public final boolean isSaved() {
        return saved;
    }

    public final boolean isDirty() {
        return dirty;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * Set dirty.
     *
     * @param dirtyParam the dirty param
     */
    public final void setDirty(boolean dirtyParam) {
        dirty = dirtyParam;
    }

    /**
     * @param elementArrays elements
     */
    public final void setElements(ArrayList<ElementBean> elementArrays) {
        // Stores the caller's list reference itself, so later changes to that list show here too.
        this.elements = elementArrays;
    }

    /**
     * @param isLoaded the load
     */
    public final void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
    }

    public final void setThemeColor(String color) {
        this.themeColor = color;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    public final void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public final void setSaved(boolean saved) {
        this.saved = saved;
    }

}
