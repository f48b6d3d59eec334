/*
 * Turns JSON and raw table data into lists of row maps for a table view. toObjectList walks a
 * JSONArray and rewrites comma-separated "http" strings that pass a file-type check into a JSON
 * array of upKey objects. buildTableRows treats the first row as headers and builds one ordered
 * map per remaining row. It shortens cells whose Paint-measured width passes fixed pixel limits,
 * and keys each column with a zero-padded index. The static counters rowSerial and keyIndex, and
 * the showSelectColumn flag, are shared by every call.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.graphics.Paint;
import android.graphics.Rect;

import app.util.JsonUtils;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.common.domain.UpFileBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableDataUtil {

    /**
     * The serial is never reset here, so each buildTableRows call continues numbering from where
     * the previous call stopped.
     */
    public static int rowSerial = 1;
    public static int keyIndex = 1;

    /**
     * 是否显示选择框
     */
    public static Boolean showSelectColumn = false;

    /*
     * JSONArray 转换成List<Object>
     * @param jsonArray
     * @return list
     */
    public static List<Object> toObjectList(JSONArray jsonArray) {
        List<Object> list = new ArrayList<Object>();
        try {
            // On JSONException the entries converted so far are returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                Object value = jsonArray.get(i);
                if (value instanceof JSONArray) {
                    value = toObjectList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = jsonObjectToMap((JSONObject) value);
                } else if (value.toString().startsWith("http")){
                    String p = "[";
                    String strs[] = value.toString().split(",");
                    for (int j = 0; j < strs.length; j++) {
                        // The type checks look at the whole joined value, not at each part. When
                        // none of them match, the value is kept as it is.
                        if (FileUtils.isImageFile(value.toString()) ||
                                FileUtils.isWordFile(value.toString()) ||
                                FileUtils.isExcelFile(value.toString()) ||
                                FileUtils.isAudioFile(value.toString()) ||
                                FileUtils.isPptFile(value.toString()) ||
                                FileUtils.isPdfFile(value.toString()) ||
                                FileUtils.isVideoFile(value.toString())){
                            String str = strs[j];
                            // The last part gets no trailing comma, which keeps the built array
                            // valid JSON.
                            if (j == strs.length - 1) {
                                p += "{\"upKey\":\"" + str + "\"}";
                            } else {
                                p += "{\"upKey\":\"" + str + "\"},";
                            }
                        }
                    }
                    p += "]";
                    if (!"[]".equals(p)) {
                        value = p;
                    }
                }
                // Nested arrays and objects are added in their converted form, and every other
                // value is added as returned by JSONArray.get.
                list.add(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 构建表格数据
     * @param data 静态表格数据
     * @return 表格数据
     */
    public static List<Object> buildTableRows(List<ArrayList> data) {
        List<Object> list = new ArrayList<>();
        // Null or empty input gives null, not an empty list.
        if (data == null || data.size() == 0)
            return null;
        // Only index 0 is read as the header row; each row from index 1 on becomes one map in the
        // result.
        for (int i = 0; i < 1; i++) {
            ArrayList<Object> row = data.get(i);
            for (int j = 1; j < data.size(); j++) {
                // Insertion order gives the map's order: the optional 选中 flag, then 序号, then the
                // columns left to right.
                HashMap<String, Object> to = new LinkedHashMap<>();
                // A fresh default Paint measures the text, so the pixel limits are in that Paint's
                // default text size.
                Paint paint = new Paint();
                Rect bounds = new Rect();
                if (showSelectColumn) {
                    to.put("选中", false);
                }
                to.put("序号", rowSerial++);
                // keyIndex restarts for every row, so each row's column keys start from the same
                // prefix.
                keyIndex = 1;
                for (int x = 0; x < row.size(); x++) {
                    paint.getTextBounds(row.get(x).toString(), 0, row.get(x).toString().length(), bounds);
                    // A header wider than 150 px is cut right after the character that takes the
                    // summed width past 150, and then gets an ellipsis.
                    if (bounds.width() > 150) {
                        int width = 0;
                        int size = 0;
                        for (int k = 0; k < row.get(x).toString().length(); k++) {
                            paint.getTextBounds(String.valueOf(row.get(x).toString().charAt(k)), 0, 1, bounds);
                            width += bounds.width();
                            size++;
                            if (width > 150)
                                break;
                        }
                        String string = row.get(x).toString().substring(0, size);
                        // The ending is topped up to exactly "..." so a cut text that already ends
                        // in one or two dots doesn't end with four or five.
                        if (!string.endsWith("...")) {
                            if (string.endsWith("..")) {
                                string += ".";
                            } else if (string.endsWith(".")) {
                                string += "..";
                            } else {
                                string += "...";
                            }
                        }
                        // The header list is changed in place, so later rows and the caller see
                        // the shortened header text.
                        row.set(x, string);
                    }
                    ArrayList cur = data.get(j);
                    paint.getTextBounds(cur.get(x).toString(), 0, cur.get(x).toString().length(), bounds);
                    // A data cell wider than 300 px is left whole when it parses as a list of
                    // UpFileBean, or as one UpFileBean whose upKey is an audio file; any other
                    // such cell is wrapped and cut.
                    if (bounds.width() > 300) {
                        ArrayList<UpFileBean> list_up = JsonUtils.fromJsonType(cur.get(x).toString(), new TypeToken<ArrayList<UpFileBean>>() {
                        }.getType());
                        UpFileBean up = cur.get(x).toString().startsWith("{") ? JsonUtils.fromJson(cur.get(x).toString(), UpFileBean.class) : null;
                        if (list_up != null && list_up.size() > 0) {
                            cur.set(x, cur.get(x).toString());
                        } else if (up != null && !StringUtils.isEmpty(up.getUpkey()) && FileUtils.isAudioFile(up.getUpkey())) {
                            cur.set(x, cur.get(x).toString());
                        } else {
                            int width = 0;
                            int size = 0;
                            for (int k = 0; k < cur.get(x).toString().length(); k++) {
                                paint.getTextBounds(String.valueOf(cur.get(x).toString().charAt(k)), 0, 1, bounds);
                                width += bounds.width();
                                size++;
                                if (width > 300)
                                    break;
                            }
                            String string = cur.get(x).toString();
                            // Example: if 10 characters reach 300 px, half is 6, and the cell
                            // becomes chars 0-5, a newline, chars 6-9, then "...".
                            int half = size / 2 + 1;
                            string = string.substring(0, half) + "\n" + cur.get(x).toString().substring(half, size) + "...";
                            cur.set(x, string);
                        }
                    }
                    // An "ID" column keeps its plain header name as the key, with no index prefix.
                    if ("ID".equals(row.get(x).toString())) {
                        to.put(row.get(x).toString(), cur.get(x).toString());
                    } else {
                        // The prefix is the pre-increment keyIndex padded to three digits: the
                        // first column gets "002", keyIndex 9 gives "010", and 99 gives "100".
                        // This keeps the keys unique even when headers repeat.
                        if (keyIndex < 9) {
                            to.put("00" + ++keyIndex + row.get(x).toString(), cur.get(x).toString());
                        } else if (keyIndex >= 9 && keyIndex < 99) {
                            to.put("0" + ++keyIndex + row.get(x).toString(), cur.get(x).toString());
                        } else {
                            to.put(++keyIndex + row.get(x).toString(), cur.get(x).toString());
                        }
                    }
                }
                list.add(to);
            }
        }
        return list;
    }

    public static Map<String, Object> jsonObjectToMap(JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        return map;
    }
}
