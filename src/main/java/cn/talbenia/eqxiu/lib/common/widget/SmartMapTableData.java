/*
 * Builds a SmartTable data model from a list of map rows, turning the merged keys of all rows into
 * columns. The static create stores a shared column-name filter, then getMapColumn walks the
 * merged keys, recursing into the first list-valued field. It picks a text column or a 36dp bitmap
 * column for each remaining key. Bitmap columns that show images pull them through ImageLoader
 * into the static mapPics cache and redraw the table when a load finishes. The instance setters
 * afterwards change or drop the columns already in getColumns().
 */
package cn.talbenia.eqxiu.lib.common.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.config2.DrawableRes;
import app.image.ImageLoader;
import app.text.convert.Stringifier;
import app.util.JsonUtils;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.domain.UpFileBean;
import cn.talbenia.eqxiu.lib.common.util.FileUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.table.TableData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table model whose columns are built from row maps rather than from annotated bean fields.
 */
public class SmartMapTableData extends TableData<Object> {

    /**
     * 过滤列的拦截
     */
    public interface FilterColumnIntercept {
        /**
         * @param column     当前要过滤的列
         * @param columnName 当前列名
         * @return true  列表将过滤当前列
         * false 列表不过滤
         */
        boolean onIntercept(com.bin.david.form.data.column.Column column, String columnName);
    }

    /**
     * Kept only so getFilterColumnIntercept can return the last interceptor passed in.
     */
    private FilterColumnIntercept mIntercept;
    /**
     * Static and overwritten by every create call; getMapColumn reads it while building columns,
     * and an empty value turns the name filter off.
     */
    private static String mColumnName;

    /**
     * With no table passed, finished image loads fill the cache but do not trigger a redraw.
     */
    public static SmartMapTableData create(String tableName, List<Object> list) {
        return create(tableName, list, null, null);
    }

    /**
     * Returns null for a null list; an empty list gives a table with no columns because
     * getMapColumn skips size zero.
     */
    public static SmartMapTableData create(String tableName, List<Object> list, Stringifier<String> format, SmartTable table) {

        // Must be set before getMapColumn runs, since the filter checks at the end of that method
        // read it.
        mColumnName = tableName;
        if (list != null) {
            List<com.bin.david.form.data.column.Column> sameColumns = new ArrayList<>();
            // Empty prefixes make top-level keys the field paths; nested levels add "key." in
            // front.
            getMapColumn(sameColumns, "", "", list, format, table);
            return new SmartMapTableData("", list, sameColumns);
        }
        return null;
    }

    /**
     * Appends columns to sameColumns in merged-key order, recursing with a dotted prefix for
     * nested lists so the field path becomes, for example, "items.name".
     */
    private static void getMapColumn(List<com.bin.david.form.data.column.Column> sameColumns, String contentPrefix, String headerPrefix, List<Object> list, Stringifier<String> format, SmartTable filterColumn) {
        if (list != null && list.size() > 0) {
            //合并所有行的字段，空值由后续行的非空值补上
            LinkedHashMap temp = new LinkedHashMap();
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                if (o instanceof Map) {
                    // Rows are expected to be LinkedHashMap with String keys so column order
                    // follows insertion; another Map type fails this cast.
                    LinkedHashMap linkedHashMap = (LinkedHashMap) o;
                    for (Object m : linkedHashMap.entrySet()) {
                        Map.Entry entry = (Map.Entry) m;
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        // Row 0 fixes the initial key order and copies even null or empty values.
                        if (i == 0) {
                            temp.put(((Map.Entry) m).getKey(), ((Map.Entry) m).getValue());
                        }
                        // Later rows only fill a key whose stored value is null or empty, so rows
                        // {a:"", b:"x"} then {a:"y", c:""} merge to {a:"y", b:"x"}; c is left out
                        // because it was empty and absent from row 0.
                        if (value != null && !StringUtils.isEmpty(value.toString())) {
                            if (temp.get(key) == null || StringUtils.isEmpty(temp.get(key).toString())) {
                                temp.put(key, value);
                            }
                        }
                    }
                }
            }
            // Only the first list-valued field is expanded; any later list fields are skipped
            // without a column.
            boolean hasHeader = true;
            //遍历所有的字段名，并添加到表格头列
            Iterator iterator = temp.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (com.bin.david.form.data.column.ArrayColumn.isList(value)) {
                    if (hasHeader) {
                        getMapColumn(sameColumns, contentPrefix + key + ".", key, (List<Object>) value, format, filterColumn);
                        hasHeader = false;
                    }
                    continue;
                }
                // Without a formatter the raw key is the displayed name used by every check below.
                String columnName = key;
                if (format != null) {
                    columnName = format.format(key);
                }
                // Case-sensitive: a name such as "userID" gets no column.
                if (columnName.contains("ID")) {
                    continue;
                }
                ArrayList<UpFileBean> datas = null;
                // A value whose text starts with "[" is read as a JSON array of file beans; one
                // starting with "{" is read as a single bean below.
                if (value != null && !StringUtils.isEmpty(value.toString()) && value.toString().startsWith("[")) {
                    datas = JsonUtils.fromJsonType(value.toString(), new TypeToken<ArrayList<UpFileBean>>() {
                    }.getType());
                }
                UpFileBean upData = null;
                if (value != null && !StringUtils.isEmpty(value.toString()) && value.toString().startsWith("{")) {
                    upData = JsonUtils.fromJson(value.toString(), UpFileBean.class);
                }
                //针对语音留言
                if (upData != null && !StringUtils.isEmpty(upData.getUpkey()) && FileUtils.isAudioFile(upData.getUpkey())) {
                    // Cell size in pixels for a 36dp square bitmap.
                    int width = ViewUtils.dp2px(36);
                    // substring(3) drops the first three characters of the name and pads it with
                    // three spaces on each side, so "q1_Remark" becomes "   Remark   "; names
                    // shorter than three characters would throw here.
                    ReportMapColumn reportMapColumn =
                            new ReportMapColumn("   " + columnName.substring(3) + "   ", contentPrefix + key, false, new com.bin.david.form.data.format.draw.BitmapDrawFormat<String>(width, width) {
                                @Override
                                protected Bitmap getBitmap(String value, String raw, int position) {
                                    return drawableToBitmap(ViewUtils.getDrawable(DrawableRes.ic_form_collect_mp3));
                                }
                            });
                    sameColumns.add(reportMapColumn);
                    continue;
                }
                ReportMapColumn reportMapColumn;
                // These two names are kept whole, since at two characters substring(3) would
                // throw.
                if (("选中".equals(columnName) || "序号".equals(columnName))) {
                    reportMapColumn = new ReportMapColumn(columnName, contentPrefix + key);
                } else if (datas != null && datas.size() > 0) {

                    int width = ViewUtils.dp2px(36);
                    // The file list is parsed again from the raw cell text on every draw rather
                    // than reusing datas, so each row shows its own files.
                    ReportMapColumn fileColumn = new ReportMapColumn("   " + columnName.substring(3) + "   ", contentPrefix + key, false, new com.bin.david.form.data.format.draw.BitmapDrawFormat<String>(width, width) {
                        @Override
                        protected Bitmap getBitmap(String value, String raw, int position) {
                            ArrayList<UpFileBean> datas = JsonUtils.fromJsonType(raw, new TypeToken<ArrayList<UpFileBean>>() {
                            }.getType());
                            if (datas != null && datas.size() > 0) {
                                // Two or more files always show the generic multiple-documents
                                // icon.
                                if (datas.size() > 1) {
                                    return drawableToBitmap(ViewUtils.getDrawable(DrawableRes.ic_form_collect_multiple_documents));
                                } else {
                                    UpFileBean bean = datas.get(0);
                                    String upKey = bean.getUpKey();
                                    String cover = bean.getCover();
                                    if (FileUtils.isImageFile(upKey)) {

                                        // On a cache miss the load runs asynchronously and this
                                        // draw returns null, leaving the cell blank until the
                                        // callback stores the bitmap and invalidates the table;
                                        // every draw before that starts another load.
                                        if (mapPics.get(upKey) == null) {

                                            ImageLoader.loadBitmapCallback(ViewUtils.getContext(), upKey, new ImageLoader.LoadCallback() {

                                                @Override
                                                public void onSuccess(Bitmap bitmap) {
                                                    // Images are shrunk to fit 320x320 before caching to
                                                    // limit memory per cell.
                                                    Bitmap src = PictureUtil.scaleBitmapToFit(bitmap, 320, 320);
                                                    mapPics.put(upKey, src);
                                                    if (filterColumn != null) {
                                                        filterColumn.invalidate();
                                                    }
                                                }

                                            });
                                        }
                                        return mapPics.get(upKey);
                                    } else if (FileUtils.isVideoFile(upKey)) {
                                        // Without a cover URL a video shows the static video icon.
                                        if (cover == null) {
                                            return drawableToBitmap(ViewUtils.getDrawable(DrawableRes.ic_form_collect_video));
                                        } else {

                                            if (mapPics.get(cover) == null) {

                                                ImageLoader.loadBitmapCallback(ViewUtils.getContext(), cover, new ImageLoader.LoadCallback() {

                                                    @Override
                                                    public void onSuccess(Bitmap bitmap) {

                                                        // A null result still caches the video icon under
                                                        // the cover key, so later draws stop requesting that
                                                        // cover.
                                                        if (bitmap != null) {
                                                            mapPics.put(cover, bitmap);
                                                            if (filterColumn != null) {
                                                                filterColumn.invalidate();
                                                            }
                                                        } else {
                                                            // Assumes the video icon resource is a
                                                            // BitmapDrawable; any other drawable type fails this
                                                            // cast.
                                                            Bitmap src = ((BitmapDrawable) ViewUtils.getDrawable(DrawableRes.ic_form_collect_video)).getBitmap();
                                                            mapPics.put(cover, src);
                                                            if (filterColumn != null) {
                                                                filterColumn.invalidate();
                                                            }
                                                        }
                                                    }

                                                });

                                            }
                                            return mapPics.get(cover);
                                        }
                                    } else if (FileUtils.isWordFile(upKey)) {
                                        return drawableToBitmap(ViewUtils.getDrawable(DrawableRes.ic_form_collect_word));
                                    } else if (FileUtils.isExcelFile(upKey)) {
                                        return drawableToBitmap(ViewUtils.getDrawable(DrawableRes.ic_form_collect_excel));
                                    } else if (FileUtils.isPdfFile(upKey)) {
                                        return drawableToBitmap(ViewUtils.getDrawable(DrawableRes.ic_form_collect_pdf));
                                    } else if (FileUtils.isPptFile(upKey)) {
                                        return drawableToBitmap(ViewUtils.getDrawable(DrawableRes.ic_form_collect_ppt));
                                    } else if (FileUtils.isAudioFile(upKey)) {
                                        return drawableToBitmap(ViewUtils.getDrawable(DrawableRes.ic_form_collect_mp3));
                                    }
                                }
                            }
                            // Reached for an empty or unparseable list and for a single file whose
                            // type matches none of the checks above.
                            return null;
                        }
                    });
                    sameColumns.add(fileColumn);
                    continue;
                } else {
                    reportMapColumn = new ReportMapColumn("   " + columnName.substring(3) + "   ", contentPrefix + key);
                }
                //列表筛选
                if ((TextUtils.isEmpty(mColumnName) || "选中".equals(columnName) || "序号".equals(columnName)) && !columnName.contains("提交时间")) {
                    sameColumns.add(reportMapColumn);
                }
                // && binds tighter than ||, so a name containing 提交时间 is added whether or not a
                // filter is set, and others only when they contain the filter text.
                if (!TextUtils.isEmpty(mColumnName) && columnName.contains(mColumnName) || columnName.contains("提交时间")) {
                    sameColumns.add(reportMapColumn);
                }
            }
        }
    }


    /**
     * Static bitmap cache keyed by file key or cover URL, shared by every table and never cleared
     * in this class.
     */
    public static Map<String, Bitmap> mapPics = new HashMap<>();


    /**
     * Renders a drawable at its intrinsic size; Bitmap.createBitmap throws if that width or height
     * is zero or negative, as with drawables that report -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables need the alpha channel of ARGB_8888; opaque ones use RGB_565 at
        // half the memory.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);

        // Bounds must match the bitmap or the drawable draws at its previous or empty bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;

    }

    /**
     * 设置绘制参数
     */
    public void setDrawFormat(IDrawFormat drawFormat) {
        // Replaces the draw format of every column, including the bitmap formats set up for file
        // and audio columns.
        List<com.bin.david.form.data.column.Column> columns = getColumns();
        for (com.bin.david.form.data.column.Column column : columns) {
            column.setDrawFormat(drawFormat);
        }
    }

    /**
     * 设置过滤列的接口，如果返回true 则将把对应的列从表格中删除
     */
    public void setFilterColumnIntercept(FilterColumnIntercept intercept) {
        mIntercept = intercept;
        if (mIntercept != null) {
            // Walks backwards so removing index i does not shift the columns still to be checked;
            // only columns present at call time are filtered.
            for (int i = getColumns().size() - 1; i >= 0; i--) {
                com.bin.david.form.data.column.Column column = getColumns().get(i);
                if (mIntercept.onIntercept(column, column.getColumnName())) {
                    getColumns().remove(i);
                }
            }
        }
    }

    /**
     * 设置内容的格式化，每一列都使用该格式化
     */

    public void setFormat(Stringifier format) {
        // Applied to every column, replacing any per-column formatter.
        List<com.bin.david.form.data.column.Column> columns = getColumns();
        for (com.bin.david.form.data.column.Column column : columns) {
            column.setFormat(format);
        }
    }


    /**
     * 设置每一列的最小高度
     */
    public void setMinHeight(int minHeight) {
        // Same minimum height for every existing column.
        List<com.bin.david.form.data.column.Column> columns = getColumns();

        for (com.bin.david.form.data.column.Column column : columns) {
            column.setMinHeight(minHeight);
        }
    }

    /**
     * 设置每一列的最小宽度
     */
    public void setMinWidth(int minWidth) {
        // Same minimum width for every existing column.
        List<com.bin.david.form.data.column.Column> columns = getColumns();
        for (com.bin.david.form.data.column.Column column : columns) {
            column.setMinWidth(minWidth);
        }
    }

    /**
     * Private, so instances come only from create after the columns are built.
     */
    private SmartMapTableData(String title, List data, List<com.bin.david.form.data.column.Column> columns) {
        super(title, data, columns);
    }

    /**
     * Returns the interceptor last passed to setFilterColumnIntercept, or null if none was set.
     */
    public FilterColumnIntercept getFilterColumnIntercept() {
        return mIntercept;
    }


}
