/*
 * Helpers that close cursors and Closeables while suppressing errors, read a whole InputStream
 * into a String in 4096-char chunks, delete a file by path, and build a camera folder path.
 * readToString chains copyStream, copyInt, copyLargeBuffered and copyLarge, and only copyLarge
 * does the reading.
 */
package app.util;

import android.database.Cursor;
import android.os.Environment;

import cn.talbenia.eqxiu.lib.base.util.StringBuilderWriter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * IO相关工具.
 *
 */
public class IoUtils {

    public static void closeCursor(Cursor cursor) {
        try {
            // A cursor that is already closed is skipped, and any Throwable from close is printed
            // rather than thrown.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭一个{@link Closeable}对象, 出现异常时忽略.
     * 
     * @param closeable
     *            A (possibly null) Closeable
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * 读取数据流到{@link String}.
     * 
     * @param is
     *            待输出的数据流
     * @return String结果
     * @throws IOException
     *             流读取出错
     */
    public static String readToString(InputStream is) throws IOException {
        StringBuilderWriter sw = new StringBuilderWriter();
        copyStream(is, sw);
        return sw.toString();
    }

    private static void copyStream(InputStream input, Writer output) throws IOException {
        // Bytes are decoded with the platform default charset. The stream is read to its end but
        // is not closed here.
        InputStreamReader in = new InputStreamReader(input, Charset.defaultCharset());
        copyInt(in, output);
    }

    private static int copyInt(Reader input, Writer output) throws IOException {
        long count = copyLargeBuffered(input, output);
        // A count above Integer.MAX_VALUE is reported as -1; readToString ignores this count
        // either way.
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    private static long copyLargeBuffered(Reader input, Writer output) throws IOException {
        char[] buffer = new char[4096];
        return copyLarge(input, output, buffer);
    }

    private static long copyLarge(Reader input, Writer output, char[] buffer) throws IOException {
        long count = 0L;

        while (true) {
            // Reader.read returns -1 only at the end of the stream. Each chunk of n chars is
            // written before it is counted.
            int n = input.read(buffer);
            if (-1 == n) {
                break;
            }
            output.write(buffer, 0, n);
            count += n;
        }

        return count;
    }

    /**
     * 删除文件.
     * 
     * @param path
     *            文件路径.
     */
    public static void deleteFile(String path) {
        try {
            // A null path makes new File throw NullPointerException, which is caught and printed.
            // A false result from delete is ignored.
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCameraDirPath() {
        // Builds the DCIM/Camera path under the external storage root without checking that the
        // folder exists or creating it.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
    }
}
