/*
 * Strips a top-level nameValuePairs wrapper from JSON objects or strings, and converts and parses
 * size values for layout. Both unwrap methods first do a plain substring check for nameValuePairs
 * and then unwrap only one level. They return the input unchanged when the key is absent at the
 * top or its value is not an object. The px and dp conversions scale by CrashReport2.maxZoom, and
 * the dimension parsers accept bare numbers, px values and, for the pixel variant, percentages of
 * a reference size.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.text.TextUtils;

import app.editor.CrashReport2;
import util.StringUtils;

import org.json.JSONObject;

/**
 * JSON 与尺寸解析工具类
 */
public class JsonUtils {

    /**
     * 将jsonObject里的nameValuePairs挖掘出来
     * 例如{"nameValuePairs":{xxx}}   只会返回{xxx}   注意，这里不进行递归查询
     */
    public static JSONObject unwrapJson(JSONObject jsonObj) {
        JSONObject result = jsonObj;

        // A null jsonObj throws inside the try and lands in the catch, so the method returns null;
        // a nameValuePairs value that is not an object also leaves the input returned.
        try {
            String _jsonObjStr = jsonObj.toString();
            if (hasNameValuePairs(_jsonObjStr)) {
                if (jsonObj.has("nameValuePairs")) {
                    result = jsonObj.getJSONObject("nameValuePairs");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 将jsonStr里的nameValuePairs后括号对移除掉
     * 例如  "nameValuePairs":{xxx}   只会返回{xxx}
     * 注意，这里不进行递归查询
     */
    public static String unwrapJsonString(String jsonObjStr) {
        String result = jsonObjStr;
        if (!hasNameValuePairs(jsonObjStr)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonObjStr);
            result = jsonObject.getJSONObject("nameValuePairs").toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static int pxToDp(int px) {
        final float scale = CrashReport2.maxZoom;
        // Adding 0.5 before the int cast rounds to nearest for non-negative results; with a scale
        // of 2, 5 px gives 2.5 + 0.5 = 3 dp.
        return (int) (px / scale + 0.5f);
    }

    public static int dpToPx(int dp) {
        final float scale = CrashReport2.maxZoom;
        return (int) (dp * scale + 0.5f);
    }

    public static float parseDimensionFloat(String dimension) {
        float finalDimension = 0.0f;
        if (!TextUtils.isEmpty(dimension)) {
            dimension = dimension.trim();
        }

        if (StringUtils.isBlank(dimension)) {
            return finalDimension;
        }

        if (StringUtils.isNumber(dimension)) {
            finalDimension = Float.parseFloat(dimension);
            return finalDimension;
        }

        // The px check strips the last two characters, so "12.5px" gives 12.5. Unlike
        // parseDimensionPixels, a failed parse here throws NumberFormatException to the caller,
        // and any other unit gives 0.
        if (dimension.contains("px")) {
            finalDimension = Float.parseFloat(dimension.substring(0, dimension.length() - 2));
        }

        return finalDimension;
    }

    public static int parseDimensionPixels(String dimension, int relativeTo) {
        int finalDimension = 0;
        if (!TextUtils.isEmpty(dimension)) {
            dimension = dimension.trim();
        }

        if (StringUtils.isBlank(dimension)) {
            return finalDimension;
        }

        try {
            if (StringUtils.isNumber(dimension)) {
                float fparse = Float.parseFloat(dimension);
                finalDimension = (int) fparse;
                return finalDimension;
            }

            // Results are truncated, so "12.7px" gives 12. A percentage scales relativeTo, so
            // "50%" with relativeTo 300 gives 50 / 100 * 300 = 150, and any parse failure returns
            // 0.
            if (dimension.contains("px")) {
                float fparse = Float.parseFloat(dimension.substring(0, dimension.length() - 2));
                finalDimension = (int) fparse;
            } else if (dimension.contains("%")) {
                float fparse = Float.parseFloat(dimension.substring(0, dimension.length() - 1));
                finalDimension = (int) (fparse / 100 * relativeTo);
            }
        } catch (Exception ex) {
            //ignore
        }

        return finalDimension;
    }

    public static boolean hasNameValuePairs(String jsonObjStr) {
        return !TextUtils.isEmpty(jsonObjStr) && jsonObjStr.contains("nameValuePairs");
    }

    public static boolean hasEmptyValues(String jsonObjStr) {
        return !TextUtils.isEmpty(jsonObjStr) && jsonObjStr.contains("values=[]");
    }
}
