package cn.talbenia.eqxiu.lib.common.util;

import java.util.Locale;

/**
 * Tells the kind of an uploaded file from the extension of its name or URL.
 */
public final class FileTypeUtil {

    private FileTypeUtil() {
    }

    private static boolean hasExtension(String name, String... extensions) {
        if (name == null) {
            return false;
        }
        String path = name.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String extension : extensions) {
            if (path.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImage(String name) {
        return hasExtension(name, "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    }

    public static boolean isVideo(String name) {
        return hasExtension(name, "mp4", "mov", "avi", "3gp", "mkv", "flv", "wmv");
    }

    public static boolean isAudio(String name) {
        return hasExtension(name, "mp3", "wav", "aac", "m4a", "amr", "flac", "ogg");
    }

    public static boolean isWord(String name) {
        return hasExtension(name, "doc", "docx");
    }

    public static boolean isExcel(String name) {
        return hasExtension(name, "xls", "xlsx", "csv");
    }

    public static boolean isPpt(String name) {
        return hasExtension(name, "ppt", "pptx");
    }

    public static boolean isPdf(String name) {
        return hasExtension(name, "pdf");
    }
}
