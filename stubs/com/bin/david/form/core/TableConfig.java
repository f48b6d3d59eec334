// Stand-in for SmartTable's TableConfig: paddings, styles, backgrounds and paint of a table.
package com.bin.david.form.core;

import android.graphics.Paint;

import app.drawing.ItemDrawer;
import app.drawing.RectDrawer;
import app.table.TableCell;
import style.LineStyle;
import style.PaintStyle;

public class TableConfig {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ItemDrawer<TableCell> contentCellBackgroundFormat;
    RectDrawer columnTitleBackground;
    PaintStyle columnTitleStyle;
    PaintStyle contentStyle;
    LineStyle columnTitleGridStyle = new LineStyle();
    LineStyle contentGridStyle = new LineStyle();
    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showTableTitle = true;
    int verticalPadding = 10;
    int horizontalPadding = 10;
    int columnTitleVerticalPadding = 10;
    int columnTitleHorizontalPadding = 10;
    private float zoom = 1f;

    public Paint getPaint() {
        return paint;
    }

    public float getZoom() {
        return zoom;
    }

    public TableConfig setContentCellBackgroundFormat(ItemDrawer<TableCell> format) {
        contentCellBackgroundFormat = format;
        return this;
    }

    public TableConfig setColumnTitleBackground(RectDrawer background) {
        columnTitleBackground = background;
        return this;
    }

    public TableConfig setColumnTitleStyle(PaintStyle style) {
        columnTitleStyle = style;
        return this;
    }

    public TableConfig setContentStyle(PaintStyle style) {
        contentStyle = style;
        return this;
    }

    public TableConfig setColumnTitleGridStyle(LineStyle style) {
        columnTitleGridStyle = style;
        return this;
    }

    public TableConfig setContentGridStyle(LineStyle style) {
        contentGridStyle = style;
        return this;
    }

    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return this;
    }

    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return this;
    }

    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return this;
    }

    public TableConfig setVerticalPadding(int padding) {
        verticalPadding = padding;
        return this;
    }

    public TableConfig setHorizontalPadding(int padding) {
        horizontalPadding = padding;
        return this;
    }

    public TableConfig setColumnTitleVerticalPadding(int padding) {
        columnTitleVerticalPadding = padding;
        return this;
    }

    public TableConfig setColumnTitleHorizontalPadding(int padding) {
        columnTitleHorizontalPadding = padding;
        return this;
    }
}
