/*
 * Holds font state for the whole process in static fields: the current font list with its parallel
 * id list, a backup list with its ids, lookup maps by family and by title, loaded-name flags, and
 * lists of names and URLs. Nothing is synchronized, and the getters hand out the live collections,
 * so any change a caller makes goes straight into the cache. setFonts and setBackupFonts replace
 * their lists wholesale. The maps and the name and URL lists only grow until their clear method,
 * where one exists, is called.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.common.domain.Font;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontCache {

    private static Map<String, Boolean> fontAvailability = new HashMap<>();
    private static List<Font> fonts = new ArrayList<>();
    private static List<Font> backupFonts = new ArrayList<>();
    private static List<Font> cachedFonts = new ArrayList<>();
    private static List<Font> localFonts = new ArrayList<>();
    private static List<Integer> fontIds = new ArrayList<>();
    private static List<Integer> backupFontIds = new ArrayList<>();
    private static List<String> fontNames = new ArrayList<>();
    private static List<String> fontUrls = new ArrayList<>();
    private static HashMap<String,Font> fontsByFamily = new HashMap<>();
    private static HashMap<String,Font> fontsByName = new HashMap<>();
    private static List<Font> unusedFonts = new ArrayList<>();

    /**
     * Keeps the first font stored for a family; later calls with the same family are ignored
     * rather than overwriting it.
     */
    public static void cacheByFamily(String fontFamily, Font font) {
        if (!fontsByFamily.containsKey(fontFamily)) {
            fontsByFamily.put(fontFamily, font);
        }
    }

    public static void cacheByName(String fontTitle, Font font) {
        if (!fontsByName.containsKey(fontTitle)) {
            fontsByName.put(fontTitle, font);
        }
    }

    /**
     * Clears only the current and backup lists and their ids; the family and name maps, loaded
     * flags, names and URLs are kept.
     */
    public static void clearFonts() {
        if (!fonts.isEmpty()) fonts.clear();
        if (!fontIds.isEmpty()) fontIds.clear();
        backupFonts.clear();
        backupFontIds.clear();
    }

    /**
     * Searches only the current fonts, not the backup list, for an exact font family match.
     */
    public static boolean hasFontFamily(String fontFamily) {
        if (fonts.size() > 0 && !TextUtils.isEmpty(fontFamily)) {
            for (Font font : fonts) {
                if (fontFamily.equals(font.getFont_family())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds fontIds in step with fonts, so fontIds.get(i) is the id of fonts.get(i); a null
     * list throws at addAll after both lists have already been emptied.
     */
    public static void setFonts(List<Font> pFonts) {
        if (!fonts.isEmpty()) fonts.clear();
        if (!fontIds.isEmpty()) fontIds.clear();
        fonts.addAll(pFonts);
        for (int i = 0; i < pFonts.size(); i++) {
            fontIds.add(pFonts.get(i).getId());
        }
    }

    public static void setBackupFonts(List<Font> pFonts) {
        backupFonts.clear();
        backupFonts.addAll(pFonts);
        backupFontIds.clear();
        for (int i = 0; i < pFonts.size(); i++) {
            backupFontIds.add(pFonts.get(i).getId());
        }
    }

    /**
     * Duplicates are kept; the list grows on every call until clearFontNames.
     */
    public static void addFontName(String fontName) {
        fontNames.add(fontName);
    }

    public static void addFontUrl(String fontUrl) {
        fontUrls.add(fontUrl);
    }

    /**
     * Repeated calls for one name leave a single true entry.
     */
    public static void markLoaded(String fontName) {
        fontAvailability.put(fontName, true);
    }

    public static void clearFontNames() {
        FontCache.fontNames.clear();
    }

    public static void clearLoaded() {
        fontAvailability.clear();
    }

    public static void clearLocalFonts() {
        localFonts.clear();
    }

    public static List<Integer> getFontIds() {
        return fontIds;
    }

    public static List<Font> getFonts() {
        return fonts;
    }

    public static List<Integer> getBackupFontIds() {
        return backupFontIds;
    }

    public static List<Font> getBackupFonts() {
        return backupFonts;
    }

    public static HashMap<String, Font> getFontsByFamily() {
        return fontsByFamily;
    }

    public static List<Font> getUnusedFonts() {
        return unusedFonts;
    }

    public static List<Font> getCachedFonts() {
        return cachedFonts;
    }

    public static List<Font> getLocalFonts() {
        return localFonts;
    }

    public static HashMap<String, Font> getFontsByName() {
        return fontsByName;
    }

    public static List<String> getFontNames() {
        return fontNames;
    }

    public static List<String> getFontUrls() {
        return fontUrls;
    }
}
