// Stand-in for SmartTable's Column: one table column, its field, text format, draw format, values and tap listener.
package com.bin.david.form.data.column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.format.draw.IDrawFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.stats3.Accumulator;
import app.text.convert.Stringifier;
import com.bin.david.form.listener.OnColumnItemClickListener;

public class Column<T> {
    private String columnName;
    private String fieldName;
    private Stringifier<T> format;
    private IDrawFormat<T> drawFormat;
    private List<T> datas = new ArrayList<>();
    private OnColumnItemClickListener<T> onColumnItemClickListener;
    private Accumulator<T, ?> countFormat;
    private boolean fixed;
    private int minWidth;
    private int minHeight;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, null, null);
    }

    public Column(String columnName, String fieldName, Stringifier<T> format) {
        this(columnName, fieldName, format, null);
    }

    public Column(String columnName, String fieldName, IDrawFormat<T> drawFormat) {
        this(columnName, fieldName, null, drawFormat);
    }

    public Column(String columnName, String fieldName, Stringifier<T> format, IDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.format = format;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Stringifier<T> getFormat() {
        return format;
    }

    public void setFormat(Stringifier<T> format) {
        this.format = format;
    }

    public IDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setDrawFormat(IDrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat;
    }

    public List<T> getDatas() {
        return datas;
    }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> listener) {
        this.onColumnItemClickListener = listener;
    }

    public Accumulator<T, ?> getCountFormat() {
        return countFormat;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /** Each value takes one row here (no merged cells). */
    public int getSeizeCellSize(app.table.TableConfig tableInfo, int position) {
        return 1;
    }

    /** The text of the value at a row, through the format when one is set. */
    public String format(int position) {
        if (position < 0 || position >= datas.size()) {
            return "";
        }
        T value = datas.get(position);
        if (format != null) {
            return format.format(value);
        }
        return value == null ? "" : value.toString();
    }

    /** Reads this column's field from every row object. */
    public void fillData(List<?> objects) throws NoSuchFieldException, IllegalAccessException {
        datas.clear();
        if (countFormat != null) {
            countFormat.reset();
        }
        addData(objects, 0, true);
    }

    /** Reads this column's field from more row objects, appended (isFoot) or put first. */
    @SuppressWarnings("unchecked")
    public void addData(List<?> objects, int startPosition, boolean isFoot) throws NoSuchFieldException, IllegalAccessException {
        List<T> values = new ArrayList<>();
        for (Object object : objects) {
            T value = (T) readField(object, fieldName.split("\\."), 0);
            values.add(value);
            if (countFormat != null) {
                countFormat.accumulate(value);
            }
        }
        if (isFoot) {
            datas.addAll(values);
        } else {
            datas.addAll(0, values);
        }
    }

    protected static Object readField(Object object, String[] path, int start) throws NoSuchFieldException, IllegalAccessException {
        Object current = object;
        for (int i = start; i < path.length && current != null; i++) {
            if (current instanceof Map) {
                current = ((Map<?, ?>) current).get(path[i]);
            } else {
                current = findField(current.getClass(), path[i]).get(current);
            }
        }
        return current;
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Draws possibly multi-line text centred in a rectangle. */
    public static void drawText(Canvas canvas, Rect rect, String text, Paint paint) {
        if (text == null || text.isEmpty()) {
            return;
        }
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float top = rect.centerY() - lineHeight * lines.length / 2f - fm.ascent;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], rect.centerX(), top + i * lineHeight, paint);
        }
    }
}
