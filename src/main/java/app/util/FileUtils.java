package app.util;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * 递归删除文件或目录，任一子项删除失败即返回false。
     */
    public final boolean deleteRecursively(File directory) {
        // Children are deleted depth-first before their directory, since File.delete fails on a
        // non-empty one. The first failure stops the walk and leaves the rest in place.
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            int idx = 0;
            for (int len = children.length; idx < len; ++idx) {
                if (!deleteRecursively(new File(directory, children[idx]))) {
                    return false;
                }
            }
        }
        // A null argument gives false.
        return directory != null && directory.delete();
    }


    /**
     * Creates a new, empty folder for one editing session under the context's cache folder and
     * returns its path.
     */
    public static String createCacheDir(Context context) {
        File dir = new File(FileUtils2.getCachePath(context), "edit_" + System.currentTimeMillis());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        INSTANCE.deleteRecursively(file);
    }
}
