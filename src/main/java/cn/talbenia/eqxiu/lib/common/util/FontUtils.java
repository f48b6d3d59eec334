/*
 * Loads, downloads and tracks font files for text rendering. A static set of font families, made
 * of a fixed list plus any family whose file failed to load, decides when a TextView falls back to
 * Typeface.DEFAULT instead of reading a file. The download methods fetch either full files into
 * StoragePaths.FONT_DIR, named by family, or text-limited files into FONT_TEMP_DIR through
 * ApiClient. The lookup methods find those files again by family name. The class also parses
 * server font lists and keeps two recently-used font lists, capped at five, in preferences.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.domain.Font;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import storage.StoragePaths;
import app.util.IoUtils;
import app.util.JsonUtils;
import app.util.PreferenceUtils;
import util.StringUtils;

public class FontUtils {

    /**
     * Shared set of families that are never loaded from file; it only grows, through the static
     * block and addFailedFont.
     */
    private static ArrayList<String> builtInFonts = new ArrayList<>();

    /**
     * Prepended to the text query parameter in downloadFontPreview and downloadFontWithText.
     */
    private static String brandName = "幼趣设计";

    public FontUtils() {

    }

    static {
        // Any family listed here gets Typeface.DEFAULT from the apply methods instead of a file
        // typeface.
        String[] builtInFontsFamily = {"F_TX3xAS", "Aa青葱体", "F_leUsbb", "F_XxdhiW", "F_p8D4Sb",
                "F_CEFMne", "F_aYSSpy", "F_DxKVso", "F_T103Fz", "F_H14rE6",
                "F_0v7P5i", "F_6LR2yp", "F_B17VUV", "F_vsCZ7k", "F_NPF8y8",
                "F_tjkg7m", "F_8mXtYR", "F_NmSBwg", "F_YoIcYp", "F_8MIZYw",
                "F_5YSI0D", "F_R70CRU", "F_xrHvtN", "F_x6VUnO", "F_22nxjF",
                "kQ1fYP", "F_oMH2kX", "F_Gp5FL6", "F_NPdIxl", "F_AOEDEo",
                "F_Ndf9jW", "F_99D88m", "F_L3k21b", "F_CnyB1W", "F_6KiyBe",
                "F_rBB61z", "yojKLg", "F_lwZdCz", "F_BWWrmP", "F_Qn0Cow",
                "F_juzziI", "F_UnwTWS", "F_qF0JQo", "F_HqAdM6", "F_QTzjEF",
                "F_to6Fs0", "F_1KSRe8", "F_3R2Cpr", "F_drSPW4", "F_7BiuQo",
                "F_QXiej3", "F_Zj6yFU", "F_8i6uxf", "F_sN86Ku"
        };
        builtInFonts.addAll(Arrays.asList(builtInFontsFamily));
    }

    /**
     * A family outside builtInFonts is loaded from fontFile. Any Throwable records the family
     * through addFailedFont, so later calls for it skip the file and go straight to
     * Typeface.DEFAULT for the rest of the process.
     */
    public static synchronized void applyFontToView(TextView view, File fontFile, Font font) {
        try {
            if (isNotBuiltInFont(font.getFont_family())) {
                view.setTypeface(Typeface.createFromFile(fontFile));
            } else {
                view.setTypeface(Typeface.DEFAULT);
            }
        } catch (Throwable e) {
            addFailedFont(font.getFont_family());
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Same rule as applyFontToView, keyed by a plain family name instead of a Font.
     */
    public static synchronized void applyFontFamilyToView(TextView view, File fontFile, String fontFamily) {
        try {
            if (isNotBuiltInFont(fontFamily)) {
                view.setTypeface(Typeface.createFromFile(fontFile));
            } else {
                view.setTypeface(Typeface.DEFAULT);
            }
        } catch (Throwable e) {
            addFailedFont(fontFamily);
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * The contains check keeps each family in the list once, and an added family is never removed.
     */
    public static void addFailedFont(String fontFamily) {
        if (!builtInFonts.contains(fontFamily)) {
            builtInFonts.add(fontFamily);
        }
    }

    /**
     * Prefers the authorised ttf path and uses the woff path only when that is empty. Only a null
     * woff path in that case reports failure. The file is saved in FONT_DIR as family plus suffix,
     * which is the name findFontFile looks for.
     */
    public static void downloadFontFile(Font font, ApiClient.DownloadListener listener) {
        String url = font.getAuthedttf_path();
        String suffix = ".ttf";
        if (TextUtils.isEmpty(url)) {
            url = font.getWoff_path();
            suffix = ".woff";
        }
        if (url == null) {
            listener.onFailure();
        } else {
            ApiClient.downloadFile(url, StoragePaths.FONT_DIR, font.getFont_family() + suffix, listener);
        }
    }

    /**
     * The ".woff" test runs first, so a URL containing both ".woff" and ".ttf" is treated as woff.
     * For woff, the temporary Font has no ttf path, so downloadFontFile falls through to the woff
     * path it was given.
     */
    public static void downloadFontFromPath(String fontFamily, String url, ApiClient.DownloadListener listener) {
        Font font = new Font();
        font.setFont_family(fontFamily);
        if (TextUtils.isEmpty(url)) {
            listener.onFailure();
        } else {
            if (url.contains(".woff")) {
                font.setWoff_path(url);
                FontUtils.downloadFontFile(font, listener);
            } else if (url.contains(".ttf")) {
                font.setAuthedttf_path(url);
                FontUtils.downloadFontFile(font, listener);
            } else {
                listener.onFailure();
            }
        }
    }

    /**
     * Any fontType other than "woff" means ttf, trying the authorised ttf path and then the
     * preview ttf path.
     */
    public static void downloadFontByType(Font font, String fontType, ApiClient.DownloadListener listener) {
        String url;
        String suffix; // 文件后缀
        if ("woff".equals(fontType)) {
            url = font.getWoff_path();
            suffix = ".woff";
        } else {
            url = font.getAuthedttf_path();
            if (TextUtils.isEmpty(url)) {
                url = font.getPttf_path();
            }
            suffix = ".ttf";
        }

        if (url == null) {
            listener.onFailure();
        } else {
            ApiClient.downloadFile(url, StoragePaths.FONT_DIR, font.getFont_family() + suffix, listener);
        }
    }

    public static void downloadFontPreview(Font font, ApiClient.DownloadListener listener) {
        try {
            // The brand name and the font's display name are UTF-8 URL-encoded together into the
            // text parameter, and the result is saved as family.ttf in FONT_TEMP_DIR.
            String url = "https://font.eqh5.com/store/fonts/" + font.getFont_family() + ".ttf?text=" + URLEncoder.encode(brandName + font.getName(), "UTF-8");
            if (url == null) {
                if (listener != null) {
                    listener.onFailure();
                }
            } else {
                ApiClient.downloadFile(url, StoragePaths.FONT_TEMP_DIR, font.getFont_family() + ".ttf", listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadFontWithText(String fontFamily, String text, ApiClient.DownloadListener listener) {
        try {
            // Same as downloadFontPreview, but with caller-supplied text in place of the font
            // name.
            String url = "https://font.eqh5.com/store/fonts/" + fontFamily + ".ttf?text=" + URLEncoder.encode(brandName + text, "UTF-8");
            if (url == null) {
                if (listener != null) {
                    listener.onFailure();
                }
            } else {
                ApiClient.downloadFile(url, StoragePaths.FONT_TEMP_DIR, fontFamily + ".ttf", listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadTtfWithHash(String fontFamily, String text, ApiClient.DownloadListener listener) {
        try {
            // The text goes in without the brand prefix.
            String url = "https://font.eqh5.com/store/fonts/" + fontFamily + ".ttf?text=" + URLEncoder.encode(text, "UTF-8");
            if (url == null) {
                if (listener != null) {
                    listener.onFailure();
                }
            } else {
                // The file name adds text.hashCode() and the current time in milliseconds, so
                // repeated calls write separate files. For family F_A and text ab, the hash is
                // 97*31+98 = 3105, giving F_A3105<millis>.ttf.
                ApiClient.downloadFile(url, StoragePaths.FONT_TEMP_DIR, fontFamily + text.hashCode() + System.currentTimeMillis() + ".ttf", listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadWoffWithHash(String fontFamily, String text, ApiClient.DownloadListener listener) {
        try {
            // Same as downloadTtfWithHash but requests and names a .woff file.
            String url = "https://font.eqh5.com/store/fonts/" + fontFamily + ".woff?text=" + URLEncoder.encode(text, "UTF-8");
            if (url == null) {
                if (listener != null) {
                    listener.onFailure();
                }
            } else {
                ApiClient.downloadFile(url, StoragePaths.FONT_TEMP_DIR, fontFamily + text.hashCode() + System.currentTimeMillis() + ".woff", listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses FileInputStream.available() as the size, which is an int. A missing file, or any
     * failure opening or reading the stream, gives 0.
     */
    public static long getFileLength(File file) {
        long length = 0;
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                length = inputStream.available();
            } catch (Exception e) {
                // 读取失败时返回0
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
        }

        return length;
    }

    /**
     * The folder is concatenated directly, so it must end with a separator. When both files exist,
     * the .woff file is returned.
     */
    private static File findFontFile(String folder, String fileName) {
        String woffPath = folder + fileName + ".woff";
        File woffFile = new File(woffPath);
        if (woffFile.exists()) {
            return woffFile;
        }

        String ttfPath = folder + fileName + ".ttf";
        File ttfFile = new File(ttfPath);
        if (ttfFile.exists()) {
            return ttfFile;
        }

        return null;
    }

    public static void queryFontDetail(String fontFamily, JsonCallback callback) {
        // Sends the family as the single element of a fontFamily array.
        final String json = "{\"fontFamily\":[\"" + fontFamily + "\"]}";
        ApiClient.getService(AppApiService.class).listFontsByFamily(json).enqueue(callback);
    }

    public static void queryProductLicense(long productId, int type, JsonCallback callback) {
        Map<String, String> map = new HashMap<>();
        // Both numbers are sent as decimal strings.
        map.put("productId", "" + productId);
        map.put("license", "" + type);
        ApiClient.getService(AppApiService.class).dealProducts(map).enqueue(callback);
    }

    private static File findTtfFile(String folder, String fileName) {
        String ttfPath = folder + fileName + ".ttf";
        File ttfFile = new File(ttfPath);
        if (ttfFile.exists()) {
            return ttfFile;
        }

        return null;
    }

    private static File findWoffFile(String folder, String fileName) {
        String woffPath = folder + fileName + ".woff";
        File woffFile = new File(woffPath);
        if (woffFile.exists()) {
            return woffFile;
        }

        return null;
    }

    /**
     * Returns null when the content cannot be parsed into a list. Otherwise fields that are empty
     * or not positive on the server side leave the app-side values as they were.
     */
    public static List<Font> parseFontList(String content) {
        final Type collectionType = new TypeToken<List<Font>>() {
        }.getType();
        final List<Font> fontList = JsonUtils.fromJsonType(content, collectionType);
        if (fontList == null) {
            return fontList;
        }
        // Copy the non-empty server fields onto the fields the app reads.
        for (Font font : fontList) {
            if (font.getCompanyPrice() > 0) {
                font.setBusiness_price(font.getCompanyPrice());
            }
            if (!TextUtils.isEmpty(font.getTtfPath())) {
                font.setAuthedttf_path(font.getTtfPath());
            }
            if (!TextUtils.isEmpty(font.getWoffPath())) {
                font.setWoff_path(font.getWoffPath());
            }
            if (!TextUtils.isEmpty(font.getPreTtfPath())) {
                font.setPttf_path(font.getPreTtfPath());
            }
            if (!TextUtils.isEmpty(font.getPreWoffPath())) {
                font.setPwoff_path(font.getPreWoffPath());
            }
            if (!TextUtils.isEmpty(font.getFont_family())) {
                font.setFont_family(font.getFont_family());
            }
            if (!TextUtils.isEmpty(font.getPreviewText())) {
                font.setPreview_text(font.getPreviewText());
            }
            if (font.getTtfSize() > 0) {
                font.setTtf_size(font.getTtfSize());
            }
            if (font.getWoffSize() > 0) {
                font.setWoff_size(font.getWoffSize());
            }
            if (font.getSimpleSize() > 0) {
                font.setSimple_size(font.getSimpleSize());
            }
        }

        return fontList;
    }

    /**
     * Reads the stored JSON list and removes every entry with the same family. If five or more
     * entries remain it drops the last one, then puts the new font first and writes the list back.
     * Saving C to [A,B,C,D,E] gives [C,A,B,D,E], while saving F gives [F,A,B,C,D].
     */
    private static void saveRecentFont(Font font, String preferrenceName) {
        final String fontListJson = PreferenceUtils.getCommString(preferrenceName, null);
        final Type collectionType = new TypeToken<List<Font>>() {
        }.getType();
        List<Font> recentFontList = JsonUtils.fromJsonType(fontListJson, collectionType);
        if (recentFontList == null) {
            recentFontList = new ArrayList<>();
        }

        for (Iterator<Font> iterator = recentFontList.iterator(); iterator.hasNext(); ) {
            Font element = iterator.next();
            if (StringUtils.isEqual(element.getFont_family(), font.getFont_family())) {
                iterator.remove();
            }
        }
        if (recentFontList.size() >= 5) {
            recentFontList.remove(recentFontList.size() - 1);
        }

        recentFontList.add(0, font);
        PreferenceUtils.putCommString(preferrenceName, JsonUtils.toJson(recentFontList));
    }

    /**
     * Uses its own preference key, separate from the H5 list kept by saveRecentH5Font.
     */
    public static void saveRecentLdFont(Font font) {
        saveRecentFont(font, "new_used_font_ld");
    }

    /**
     * True when FONT_DIR holds a .woff or .ttf file for the family.
     */
    public static boolean isFontAvailable(Context context, String fontName) {
        return hasLocalFontFile(fontName);
    }

    public static boolean hasLocalFontFile(String fontFamily) {
        return getLocalFontFile(fontFamily) != null;
    }

    public static File getLocalFontFile(String fontFamily) {
        return findFontFile(StoragePaths.FONT_DIR, fontFamily);
    }

    /**
     * Looks up family.woff or family.ttf in FONT_TEMP_DIR, so files from the two hash-named
     * download methods are not found here.
     */
    public static File getCachedFontFile(String fontFamily) {
        return findFontFile(StoragePaths.FONT_TEMP_DIR, fontFamily);
    }

    public static File getLocalTtfFile(String fontFamily) {
        return findTtfFile(StoragePaths.FONT_DIR, fontFamily);
    }

    public static File getLocalWoffFile(String fontFamily) {
        return findWoffFile(StoragePaths.FONT_DIR, fontFamily);
    }

    /**
     * Returns false both for the fixed list and for families recorded by addFailedFont.
     */
    public static boolean isNotBuiltInFont(String fontFamily) {
        return !builtInFonts.contains(fontFamily);
    }

    public static boolean hasLocalTtfFile(String fontFamily) {
        return getLocalTtfFile(fontFamily) != null;
    }

    public static boolean hasLocalWoffFile(String fontFamily) {
        return getLocalWoffFile(fontFamily) != null;
    }

    /**
     * Uses its own preference key, separate from the list kept by saveRecentLdFont.
     */
    public static void saveRecentH5Font(Font font) {
        saveRecentFont(font, "new_used_font_h5");
    }
}
