// Stand-in for SmartTable's SmartTable: a scrollable view that draws a title row and one row per item, and reports cell taps.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.List;

import app.table.TableCell;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final TableCell<Object> cell = new TableCell<>();
    private TableData<T> mTableData;
    private int[] columnWidths = new int[0];
    private int[] rowHeights = new int[0];
    private int titleHeight;
    private int contentWidth;
    private int contentHeight;
    private int offsetX;
    private int offsetY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        config.getPaint().setTextSize(14 * density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX = clamp(offsetX + (int) distanceX, contentWidth - getWidth());
                offsetY = clamp(offsetY + (int) distanceY, contentHeight - getHeight());
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(Math.max(0, max), value));
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return mTableData;
    }

    /** Reads every column's values from the rows and lays the table out. */
    public void setTableData(TableData<T> tableData) {
        this.mTableData = tableData;
        if (tableData != null) {
            for (Column column : tableData.getColumns()) {
                try {
                    column.fillData(tableData.getT());
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
        offsetX = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    /** Adds rows at the end (isFoot) or at the start. */
    public void addData(List<T> t, boolean isFoot) {
        if (mTableData == null || t == null) {
            return;
        }
        if (isFoot) {
            mTableData.getT().addAll(t);
        } else {
            mTableData.getT().addAll(0, t);
        }
        for (Column column : mTableData.getColumns()) {
            try {
                column.addData(t, 0, isFoot);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        requestLayout();
        invalidate();
    }

    private int rowCount() {
        int rows = 0;
        if (mTableData != null) {
            for (Column column : mTableData.getColumns()) {
                rows = Math.max(rows, column.getDatas().size());
            }
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private void measureTable() {
        Paint paint = config.getPaint();
        List<Column> columns = mTableData == null ? new ArrayList<Column>() : mTableData.getColumns();
        int rows = rowCount();
        columnWidths = new int[columns.size()];
        rowHeights = new int[rows];
        applyStyle(config.columnTitleStyle, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        titleHeight = (int) (fm.descent - fm.ascent) + 2 * config.columnTitleVerticalPadding;
        for (int c = 0; c < columns.size(); c++) {
            applyStyle(config.columnTitleStyle, paint);
            Column column = columns.get(c);
            int width = (int) paint.measureText(column.getColumnName() == null ? "" : column.getColumnName()) + 2 * config.columnTitleHorizontalPadding;
            applyStyle(config.contentStyle, paint);
            float lineHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
            IDrawFormat format = column.getDrawFormat();
            for (int r = 0; r < column.getDatas().size(); r++) {
                String text = column.format(r);
                int cellWidth;
                int cellHeight;
                if (format != null) {
                    cellWidth = format.measureWidth(column, r, config);
                    cellHeight = format.measureHeight(column, r, config);
                } else {
                    cellWidth = 0;
                    String[] lines = text.split("\n");
                    for (String line : lines) {
                        cellWidth = Math.max(cellWidth, (int) paint.measureText(line));
                    }
                    cellHeight = (int) (lineHeight * lines.length);
                }
                width = Math.max(width, cellWidth + 2 * config.horizontalPadding);
                rowHeights[r] = Math.max(Math.max(rowHeights[r], cellHeight + 2 * config.verticalPadding), column.getMinHeight());
            }
            columnWidths[c] = Math.max(width, column.getMinWidth());
        }
        contentWidth = 0;
        for (int w : columnWidths) {
            contentWidth += w;
        }
        contentHeight = titleHeight;
        for (int h : rowHeights) {
            contentHeight += h;
        }
    }

    private static void applyStyle(style.PaintSetup style, Paint paint) {
        if (style != null) {
            style.apply(paint);
        } else {
            paint.setColor(0xff333333);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDraw(Canvas canvas) {
        if (mTableData == null) {
            return;
        }
        measureTable();
        offsetX = clamp(offsetX, contentWidth - getWidth());
        offsetY = clamp(offsetY, contentHeight - getHeight());
        Paint paint = config.getPaint();
        List<Column> columns = mTableData.getColumns();
        int rows = rowHeights.length;
        Rect rect = new Rect();
        int fixedWidth = 0;
        for (int pass = 0; pass < 2; pass++) {
            int x = 0;
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                boolean fixed = column.isFixed() && c == 0;
                int left = fixed ? 0 : x - offsetX;
                if ((pass == 0) == fixed) {
                    x += columnWidths[c];
                    continue;
                }
                int y = titleHeight - offsetY;
                for (int r = 0; r < rows; r++) {
                    rect.set(left, y, left + columnWidths[c], y + rowHeights[r]);
                    y += rowHeights[r];
                    if (rect.bottom < titleHeight || rect.top > getHeight() || rect.right < fixedWidth && !fixed || rect.left > getWidth()) {
                        continue;
                    }
                    String text = column.format(r);
                    Object value = r < column.getDatas().size() ? column.getDatas().get(r) : null;
                    cell.bind(column, value, text, r, c);
                    if (config.contentCellBackgroundFormat != null) {
                        config.contentCellBackgroundFormat.draw(canvas, rect, cell, paint);
                    }
                    drawGrid(canvas, rect, config.contentGridStyle);
                    applyStyle(config.contentStyle, paint);
                    if (column.getDrawFormat() != null && r < column.getDatas().size()) {
                        column.getDrawFormat().draw(canvas, rect, column, r, text, paint);
                    } else {
                        Column.drawText(canvas, rect, text, paint);
                    }
                }
                rect.set(left, 0, left + columnWidths[c], titleHeight);
                if (config.columnTitleBackground != null) {
                    config.columnTitleBackground.draw(canvas, rect, paint);
                }
                drawGrid(canvas, rect, config.columnTitleGridStyle);
                applyStyle(config.columnTitleStyle, paint);
                Column.drawText(canvas, rect, column.getColumnName(), paint);
                if (fixed) {
                    fixedWidth = columnWidths[c];
                }
                x += columnWidths[c];
            }
        }
    }

    private void drawGrid(Canvas canvas, Rect rect, style.LineStyle lineStyle) {
        if (lineStyle == null || lineStyle.getLineWidth() <= 0) {
            return;
        }
        lineStyle.apply(gridPaint);
        canvas.drawRect(rect, gridPaint);
    }

    @SuppressWarnings("unchecked")
    private void onTap(float tapX, float tapY) {
        if (mTableData == null || tapY < titleHeight) {
            return;
        }
        List<Column> columns = mTableData.getColumns();
        int col = -1;
        if (!columns.isEmpty() && columns.get(0).isFixed() && columnWidths.length > 0 && tapX < columnWidths[0]) {
            col = 0;
        } else {
            int x = -offsetX;
            for (int c = 0; c < columnWidths.length; c++) {
                if (tapX >= x && tapX < x + columnWidths[c]) {
                    col = c;
                    break;
                }
                x += columnWidths[c];
            }
        }
        int row = -1;
        int y = titleHeight - offsetY;
        for (int r = 0; r < rowHeights.length; r++) {
            if (tapY >= y && tapY < y + rowHeights[r]) {
                row = r;
                break;
            }
            y += rowHeights[r];
        }
        if (col < 0 || row < 0) {
            return;
        }
        Column column = columns.get(col);
        String text = column.format(row);
        Object value = row < column.getDatas().size() ? column.getDatas().get(row) : null;
        if (column.getOnColumnItemClickListener() != null) {
            column.getOnColumnItemClickListener().onClick(column, text, value, row);
        }
        if (mTableData.getOnItemClickListener() != null) {
            mTableData.getOnItemClickListener().onClick(column, text, (T) value, col, row);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
