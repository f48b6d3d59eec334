// Stand-in for SmartTable's ArrayColumn: a column whose field may run through lists of child objects.
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.draw.IDrawFormat;

import java.util.List;

import app.table.SpanIndex;
import app.text.convert.Stringifier;

public class ArrayColumn<T> extends Column<T> {
    private SpanIndex structure = new SpanIndex();
    private boolean thoroughArray;

    public ArrayColumn(String columnName, String fieldName) {
        this(columnName, fieldName, true, null, null);
    }

    public ArrayColumn(String columnName, String fieldName, boolean isThoroughArray) {
        this(columnName, fieldName, isThoroughArray, null, null);
    }

    public ArrayColumn(String columnName, String fieldName, boolean isThoroughArray, Stringifier<T> format) {
        this(columnName, fieldName, isThoroughArray, format, null);
    }

    public ArrayColumn(String columnName, String fieldName, boolean isThoroughArray, IDrawFormat<T> drawFormat) {
        this(columnName, fieldName, isThoroughArray, null, drawFormat);
    }

    public ArrayColumn(String columnName, String fieldName, boolean isThoroughArray, Stringifier<T> format, IDrawFormat<T> drawFormat) {
        super(columnName, fieldName, format, drawFormat);
        this.thoroughArray = isThoroughArray;
    }

    public static boolean isList(Object o) {
        return o instanceof List || (o != null && o.getClass().isArray());
    }

    public SpanIndex getStructure() {
        return structure;
    }

    public void setStructure(SpanIndex structure) {
        this.structure = structure;
    }

    public boolean isThoroughArray() {
        return thoroughArray;
    }

    public void setThoroughArray(boolean thoroughArray) {
        this.thoroughArray = thoroughArray;
    }

    /**
     * Reads fieldNames[start..] from child; a list met on the way is walked item by item, each value
     * being appended (isFoot) or put first.
     */
    @SuppressWarnings("unchecked")
    protected void getFieldData(String[] fieldNames, int start, Object child, int level, boolean isFoot)
            throws NoSuchFieldException, IllegalAccessException {
        String[] path = fieldNames.length == 1 && fieldNames[0] != null ? fieldNames[0].split("\\.") : fieldNames;
        Object current = child;
        for (int i = start; i < path.length; i++) {
            if (isList(current)) {
                List<?> list = (List<?>) current;
                for (Object item : list) {
                    getFieldData(path, i, item, level + 1, isFoot);
                }
                return;
            }
            current = current == null ? null : readField(current, new String[]{path[i]}, 0);
        }
        if (isFoot) {
            getDatas().add((T) current);
        } else {
            getDatas().add(0, (T) current);
        }
    }
}
