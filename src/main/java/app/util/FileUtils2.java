/*
 * Static file helpers that resolve cache and media paths, falling back from external to internal
 * storage. They also copy, delete, read and write files, and append lines to a log file. Cache
 * lookups go through ViewUtils.getAppContext(). copyFile and writeFile throw IOException; the
 * other methods log or swallow their failures.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import storage.StoragePaths;
import util.StringUtils;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileUtils2 {

    private static final String logTag = "t";

    public static void copyFile(File source, File dest) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            // FileOutputStream truncates an existing dest. The whole source length is then
            // requested in a single transferFrom call starting at position 0.
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } finally {
            // Closing in finally releases whichever channels were opened, even when opening or
            // copying throws.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

    public static void makeDirs(String dir) {
        File file = new File(dir);
        if (!file.exists()) { // 如果该目录不存在，则创建该目录
            file.mkdirs();
        }
    }

    public static void deleteFile(File file) {

        if (null != file && file.exists()) {
            try {
                // File.delete reports failure by returning false, which is not checked here. The
                // catch only sees runtime exceptions such as SecurityException.
                file.delete();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public static void deleteFileByPath(String path) {

        // Null or empty paths return at once instead of being turned into a File.
        if (StringUtils.isEmpty(path)) {
            return;
        }

        deleteFile(new File(path));
    }

    /**
     * 获取可写根路径. 如果缓存目录为null,则会返回"/com.example.app/"
     *
     * @return 可写路径
     */
    public static String getCachePath() {
        File file = getDiskCacheDir();
        if (file != null) {
            return file.getPath();
        }

        return "/com.example.app/";
    }

    /**
     * The context's external cache folder, else its internal one.
     */
    public static String getCachePath(Context context) {
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        // Uses the external cache folder when the context returns one. Otherwise it uses the
        // internal cache folder, for example when external storage is unavailable and
        // getExternalCacheDir returns null.
        return file.getPath();
    }

    /**
     * The app's storage root folder.
     */
    public static String getRootPath() {
        return StoragePaths.ROOT_PATH;
    }

    // Returns the cache folder
    private static File getDiskCacheDir() {
        // Check if media is mounted or storage is built-in,
        // if so, try and use external cache dir;
        // otherwise use internal cache dir
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File file = ViewUtils.getAppContext().getExternalCacheDir();
            if (file == null) {
                file = ViewUtils.getAppContext().getCacheDir();
            }
            return file;
        } else {
            return ViewUtils.getAppContext().getCacheDir();
        }
    }

    public static File getMediaFile(int type) {
        File mediaStorageDir = buildMediaFile(type);
        // Any type other than 1 or 2, or an exception while building the path, yields null. In
        // that case the app files folder is returned, so the caller gets a directory rather than a
        // media file path.
        if (mediaStorageDir == null) {
            return ViewUtils.getAppContext().getFilesDir();
        }
        return mediaStorageDir;
    }

    private static File buildMediaFile(int type) {

        File mediaFile = null;
        try {
            // The cache root and its mediaFiles subfolder are created if absent, and the mkdirs
            // results are ignored. Only these folders are created, never the media file itself.
            File dir = new File(FileUtils2.getCachePath());

            if (!dir.exists()) { // 如果该目录不存在，则创建该目录
                dir.mkdirs();
            }

            File mediaStorageDir = new File(FileUtils2.getCachePath(), "mediaFiles");

            if (!mediaStorageDir.exists()) { // 如果该目录不存在，则创建该目录
                mediaStorageDir.mkdirs();
            }

            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            if (type == 1) {

                mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            } else if (type == 2) {

                mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
            }

        } catch (Exception e) {
            Logger.error(e);
        }

        return mediaFile;
    }

    /**
     * 从文件读取信息
     */
    public static String readFile(String file) {
        if (StringUtils.isEmpty(file)) {
            return "";
        }

        String result = "";

        try {
            FileInputStream fis = new FileInputStream(file);
            try {

                // The buffer size comes from available(), a single read call reads into it, and
                // the bytes are decoded as UTF-8.
                byte[] buffer = new byte[fis.available()];

                fis.read(buffer);

                result = new String(buffer, "UTF-8");
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            Logger.debugTaggedThrowable(logTag, "", e);
            // Any failure, including a missing file, is logged at debug level and returns an empty
            // string. Callers therefore cannot tell an empty file from an error.
            return "";
        }

        return result;
    }

    /**
     * 读取raw资源
     */
    public static String readRawResource(Context context, int resId) {

        String result = null;

        InputStream input = null;
        try {
            input = context.getResources().openRawResource(resId);
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            // Uses the same single-read approach as readFile, but an IOException leaves the result
            // null rather than empty.
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 写入文件（文件不存在时创建）
     */
    public static void writeFile(String content, String file) throws IOException {

        // Parent folders are created first. FileWriter then replaces any existing content, using
        // the platform default charset.
        File parentDir = new File(file).getParentFile();

        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        // 创建FileWriter对象，用来写入字符流
        Writer fw = new FileWriter(file);
        try {
            // 将内容写入文件
            fw.write(content);
        } finally {
            // 关闭流
            fw.close();
        }
    }

    public static void appendLog(String data, String filePath, String fileName) {

        // The two parts are joined with no separator, so filePath must end with one. For example,
        // "/logs/" plus "a.txt" gives "/logs/a.txt", while "/logs" gives "/logsa.txt".
        String fullPath = filePath + fileName;

        data = data + "\n";

        // Any failure is logged and the line is dropped.
        try {

            File f = new File(fullPath);

            if (!f.exists()) {

                f.getParentFile().mkdirs();

                f.createNewFile();
            }

            // Mode "rwd" makes each write reach the storage device synchronously. Seeking to the
            // current length places the newline-terminated line after the existing content.
            RandomAccessFile rf = new RandomAccessFile(f, "rwd");
            try {

                rf.seek(f.length());

                rf.write(data.getBytes());
            } finally {
                rf.close();
            }
        } catch (Exception e) {
            Logger.debugTaggedThrowable(logTag, "", e);
        }
    }

    public static String getRecordFileName() {
        return "record.mp3";
    }
}
