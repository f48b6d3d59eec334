/*
 * Holds editor state in static fields shared across the process and appends a crash snapshot of it
 * to a file. writeCrashFile serializes recordId, scene and pageList into one JSON object and
 * appends it to crash.txt under StoragePaths.rootPath, but it writes nothing until both scene and
 * pageList are set.
 */
package app.editor;

import android.content.res.Resources;
import storage.StoragePaths;
import app.util.FileUtils2;
import app.util.JsonUtils;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;

import org.json.JSONObject;

public class CrashReport2 {

    /**
     * Volatile, so a value stored by setUserId on one thread is visible to readers on other
     * threads; the other fields carry no such guarantee.
     */
    public static volatile long userId;
    public static int pageWidth;
    public static int pageHeight;
    public static float maxZoom = 2f;
    public static float minZoom = 2f;
    public static boolean debugMode;
    public static int retryCount;
    public static int maxPages = 50;
    public static int pageLimit = 8;
    public static int offsetX;
    public static int offsetY;
    public static int pageIndex;
    public static int pageCount;
    public static long recordId;
    public static Scene scene;
    public static PageListBean pageList;
    /** Pixels kept clear under a long page's bottom border. */
    public static int bottomBorderOffset;
    /** The device screen in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;


    public static void writeCrashFile() {
        if (scene != null && pageList != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", recordId);
                jsonObject.put("scene", JsonUtils.toJson(scene));
                jsonObject.put("pages", pageList.getAllPageListJSONArrayString(recordId));
            } catch (Exception e) {
                // A failed put is only printed, and the object keeps the keys added before it and
                // is still appended below.
                e.printStackTrace();
            }
            FileUtils2.appendLog(jsonObject.toString(), StoragePaths.rootPath, "/crash.txt");
        }
    }

    public static void setUserId(long userId) {
        CrashReport2.userId = userId;
    }
}
