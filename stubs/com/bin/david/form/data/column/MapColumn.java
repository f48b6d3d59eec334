// Stand-in for SmartTable's MapColumn: an ArrayColumn whose rows are maps, read by key path.
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.draw.IDrawFormat;

import app.text.convert.Stringifier;

public class MapColumn<T> extends ArrayColumn<T> {
    public MapColumn(String columnName, String fieldName) {
        super(columnName, fieldName);
    }

    public MapColumn(String columnName, String fieldName, boolean isThoroughArray) {
        super(columnName, fieldName, isThoroughArray);
    }

    public MapColumn(String columnName, String fieldName, boolean isThoroughArray, Stringifier<T> format) {
        super(columnName, fieldName, isThoroughArray, format);
    }

    public MapColumn(String columnName, String fieldName, boolean isThoroughArray, IDrawFormat<T> drawFormat) {
        super(columnName, fieldName, isThoroughArray, drawFormat);
    }

    public MapColumn(String columnName, String fieldName, boolean isThoroughArray, Stringifier<T> format, IDrawFormat<T> drawFormat) {
        super(columnName, fieldName, isThoroughArray, format, drawFormat);
    }
}
