/*
 * Classifies file paths by the text after their last dot and opens a file in another app through
 * an ACTION_VIEW intent. Every is*File check repeats the same extraction: an empty path, a path
 * with no dot, or a path whose only dot is at index 0 gives an empty suffix and so a false result.
 * Comparisons are case-sensitive except in isVideoFile. openFile looks up the MIME type from the
 * file URL's extension and passes the URI from PermissionHelper to the viewer.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import java.io.File;

import util.StringUtils;
import permission.request.PermissionHelper;

public class FileUtils {

    /**
     * Returns the suffix with a leading dot: "a.tar.gz" gives ".gz". A path with no dot or only a
     * leading dot gives ".", and an empty path gives "". The last dot may sit in a directory name,
     * as in "/a.b/file", which gives ".b/file".
     */
    public static String getFileExtension(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return "";
        }

        String suffix = "";
        final int lastIndexOfDot = filePath.lastIndexOf('.');
        // Requiring an index above 0 means a leading dot, as in ".xls", never counts as an
        // extension.
        if (lastIndexOfDot > 0) {
            suffix = filePath.substring(lastIndexOfDot + 1);
        }
        return "." + suffix;
    }

    public static boolean isExcelFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }

        String suffix = "";
        final int lastIndexOfDot = filePath.lastIndexOf('.');
        if (lastIndexOfDot > 0) {
            suffix = filePath.substring(lastIndexOfDot + 1);
        }
        // The match is exact and case-sensitive, so "REPORT.XLSX" returns false.
        return "xlsx".equals(suffix) || "xls".equals(suffix);
    }

    public static boolean isImageFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }

        String suffix = "";
        final int lastIndexOfDot = filePath.lastIndexOf('.');
        if (lastIndexOfDot > 0) {
            suffix = filePath.substring(lastIndexOfDot + 1);
        }
        return "jpeg".equals(suffix) || "jpg".equals(suffix) || "png".equals(suffix) || "gif".equals(suffix);
    }

    public static boolean isAudioFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        String suffix = "";
        final int lastIndexOfDot = filePath.lastIndexOf('.');
        if (lastIndexOfDot > 0) {
            suffix = filePath.substring(lastIndexOfDot + 1);
        }
        return "mp3".equals(suffix);
    }

    public static boolean isPdfFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        String suffix = "";
        final int lastIndexOfDot = filePath.lastIndexOf('.');
        if (lastIndexOfDot > 0) {
            suffix = filePath.substring(lastIndexOfDot + 1);
        }
        return "pdf".equals(suffix);
    }


    public static boolean isPptFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        String suffix = "";
        final int lastIndexOfDot = filePath.lastIndexOf('.');
        if (lastIndexOfDot > 0) {
            suffix = filePath.substring(lastIndexOfDot + 1);
        }
        return "ppt".equals(suffix) || "pptx".equals(suffix);
    }

    public static boolean isVideoFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        String suffix = "";
        final int lastIndexOfDot = filePath.lastIndexOf('.');
        if (lastIndexOfDot > 0) {
            suffix = filePath.substring(lastIndexOfDot + 1);
        }
        // Only this check ignores case, so "clip.MP4" and "clip.Mpeg-1" both match.
        return "mp4".equalsIgnoreCase(suffix)
                || "avi".equalsIgnoreCase(suffix)
                || "WMV".equalsIgnoreCase(suffix)
                || "RM".equalsIgnoreCase(suffix)
                || "mov".equalsIgnoreCase(suffix)
                || "qlv".equalsIgnoreCase(suffix)
                || "MPEG-1".equalsIgnoreCase(suffix)
                || "MPEG-2".equalsIgnoreCase(suffix)
                || "MPEG4".equalsIgnoreCase(suffix)
                || "3gp".equalsIgnoreCase(suffix)
                || "flv".equalsIgnoreCase(suffix)
                || "ASF".equalsIgnoreCase(suffix);
    }

    public static boolean isWordFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        String suffix = "";
        final int lastIndexOfDot = filePath.lastIndexOf('.');
        if (lastIndexOfDot > 0) {
            suffix = filePath.substring(lastIndexOfDot + 1);
        }
        return "doc".equals(suffix) || "docx".equals(suffix);
    }

    public static void openFile(Context ctx, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String url = Uri.fromFile(file).toString();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        // getMimeTypeFromExtension returns null for an extension it does not know, which leaves
        // the intent without a type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // csv is forced to the Excel MIME type regardless of the lookup result.
        if ("csv".equals(extension)) {
            type = "application/vnd.ms-excel";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 适配7.0
            // From API 24 the receiving app needs this grant to read the URI passed below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(PermissionHelper.getUriForFile(ctx, file), type);
        // If no installed app handles the type, startActivity throws ActivityNotFoundException,
        // and it is not caught here.
        ctx.startActivity(intent);
    }
}
