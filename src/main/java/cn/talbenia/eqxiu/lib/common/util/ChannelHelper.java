/*
 * Derives a marketing channel code for this app from the attribution record that the Huawei app
 * market exposes through a content provider. getInstance creates one shared helper bound to the
 * context from ViewUtils.getContext(). getChannelCode then calls queryHuaweiTrackId with the app's
 * package name, URL-decodes the track id, parses it as JSON and reads the value under a key taken
 * from the app config, falling back to "channel". Any failure along that path makes getChannelCode
 * return an empty string rather than null.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.AppStateStore;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

public class ChannelHelper {
    private static ChannelHelper instance;

    private static final Object lock = new Object();

    private Context context;

    private ChannelHelper(Context context) {
        setContext(context);
    }

    /**
     * Returns the value at key, treating a missing key, an empty value, the literal "0" and
     * unparseable JSON alike as "". For example, {"channel":"0"} and abc both give "", while
     * {"channel":"hw01"} gives hw01.
     */
    private String getJsonString(String json, String key) {
        String channel = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            channel = jsonObject.optString(key);
            if (StringUtils.isEmpty(channel) || "0".equals(channel)) {
                channel = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return channel;

    }


    /**
     * The first call fixes the context from ViewUtils.getContext(), and later calls reuse the same
     * helper; only setContext can rebind it.
     */
    public static ChannelHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ChannelHelper(ViewUtils.getContext());
                }
            }
        }
        return instance;
    }

    public String getChannelCode() {
        if (context != null) {
            String channelCode = queryHuaweiTrackId(context.getPackageName());
            if (!StringUtils.isEmpty(channelCode)) {
                try {
                    // If decoding throws, the raw track id is parsed as it is.
                    channelCode = URLDecoder.decode(channelCode, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 优先使用配置中的key，否则使用"channel"
                if (AppStateStore.instance.getAppConfig() != null &&
                        AppStateStore.instance.getAppConfig().getHuaweiIntelligentPackage() != null
                        && !AppStateStore.instance.getAppConfig().getHuaweiIntelligentPackage().isEmpty()) {
                    // Only the first configured entry is used as the key, and an empty entry falls
                    // back to "channel" just like a missing config.
                    String key = AppStateStore.instance.getAppConfig().getHuaweiIntelligentPackage().get(0);
                    if (!StringUtils.isEmpty(key)) {
                        channelCode = getJsonString(channelCode, key);
                    } else {
                        channelCode = getJsonString(channelCode, "channel");
                    }
                } else {
                    channelCode = getJsonString(channelCode, "channel");
                }
                return channelCode;
            }
        }
        return "";
    }


    /**
     * 华为市场的Track id
     *
     * @param packageName 应用包名
     * @return track id，获取失败时为null
     */
    public String queryHuaweiTrackId(String packageName) {
        // The package name goes in as the selection argument, with projection, selection and sort
        // order left null.
        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
        ContentResolver contentResolver = context.getContentResolver();
        String[] selectArg = {packageName};
        String trackId = null;
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(uri, null, null, selectArg, null);
            if (cursor != null) {
                // Only the first row is read.
                cursor.moveToFirst();
                Logger.debugTagged("huawei", "packageName=" + packageName);
                // The row needs five or more columns, because column 4 holds the track id; columns
                // 1 to 3 are only logged.
                if (cursor.getColumnCount() > 4) {
                    // 打印调试信息
                    Logger.infoTagged("huawei", "enter appgallery time=" + cursor.getString(1));
                    Logger.infoTagged("huawei", "installed time=" + cursor.getString(2));
                    Logger.infoTagged("huawei", "donwload time=" + cursor.getString(3));
                    Logger.infoTagged("huawei", "track id=" + cursor.getString(4));
                    trackId = cursor.getString(4);
                } else {
                    Logger.errorTagged("huawei", "appgallery not support");
                }
            }
        } catch (Exception e) {
            // Any exception, including getString on a cursor with no rows, leaves trackId null.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!StringUtils.isEmpty(trackId)) {
            Logger.debugTagged("huawei", "归因信息" + trackId);
            //获取track id成功
        }

        return trackId;
    }


    public void setContext(Context context) {
        this.context = context;
    }
}
