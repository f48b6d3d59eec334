/*
 * Layout state for a table: row and column counts, per-row size arrays, a grid of CellPosition,
 * bounds, offsets, and a scale applied to height and line height. setRowCount allocates cellSizes.
 * When a ColumnNode config is set, computeSizes rebuilds sizes from the parent's spans and makes
 * cellSizes as long as their sum. initCells allocates the grid, and insertSpace grows cellSizes
 * and, without a config, the grid. setConfig and computeSizes both drop cells, so initCells has to
 * run again after them.
 */
package app.table;

import android.graphics.Rect;

public class TableConfig {
    private int rowCount;
    private int columnCount;
    private int lineHeight;
    private float scale = 1.0f;
    private int top;
    private int[] sizes;
    private int left;
    private int right;
    private int width;
    private int height;
    private int[] cellSizes;
    private int step = 1;
    private Rect rectBounds;
    private com.bin.david.form.data.column.ColumnNode config;
    /**
     * Set to true by setConfig with a non-null config; neither reset nor any other method here
     * sets it back to false.
     */
    private boolean configured;
    private CellPosition[][] cells;

    public TableConfig() {
    }

    public void setConfig(com.bin.david.form.data.column.ColumnNode config) {
        this.config = config;
        if (this.config != null) {
            configured = true;
            cells = null;
        }
    }

    /**
     * Needs cellSizes to be set first, and cells as well when no config is set. New entries are
     * zero. With top true, the old sizes stay at the front; otherwise they move down by count, so
     * [a,b,c] with count 2 becomes [0,0,a,b,c].
     */
    public void insertSpace(int count, boolean top) {
        rowCount += count;
        int length = this.cellSizes.length;
        int[] cellSizes = new int[length + count];
        if (top) {
            System.arraycopy(this.cellSizes, 0, cellSizes, 0, length);
        } else {
            System.arraycopy(this.cellSizes, 0, cellSizes, count, length);
        }
        this.cellSizes = cellSizes;
        if (!configured) {
            // The grid is rebuilt only while its row count still matches the old cellSizes length.
            // The added rows hold null positions, and their width comes from the columnCount
            // passed to initCells.
            if (length == cells.length) {
                CellPosition[][] cellPositions = new CellPosition[cellSizes.length][this.columnCount];
                for (int i = 0; i < length; i++) {
                    cellPositions[i + (top ? 0 : count)] = cells[i];
                }
                cells = cellPositions;
            }
        }

    }

    /**
     * Counts, sizes, dimensions and the configured flag are kept.
     */
    public void reset() {
        cells = null;
        cellSizes = null;
        rectBounds = null;
        config = null;
    }

    /**
     * Example: rowCount 2 with spans 2 and 3 gives sizes [2,3] and a cellSizes array of length 5.
     * Each span is what the parent's structure reports for row i at level -1.
     */
    public void computeSizes(com.bin.david.form.data.column.ArrayColumn parent) {
        if (config != null) {
            sizes = new int[rowCount];
            int count = 0;
            for (int i = 0; i < this.rowCount; i++) {
                sizes[i] = parent.getStructure().getSpan(-1, i);
                count += sizes[i];
            }
            cellSizes = new int[count];
            cells = null;
        }
    }

    /**
     * Without a config every cell takes one slot; with one, the column decides.
     */
    public int getSeizeSize(com.bin.david.form.data.column.Column column, int position) {
        if (config != null) {
            return column.getSeizeCellSize(this, position);
        } else {
            return 1;
        }
    }


    public int[] getCellSizes() {
        return cellSizes;
    }

    public void initCells(int columnCount) {
        this.columnCount = columnCount;
        cells = new CellPosition[rowCount][columnCount];
    }

    public CellPosition[][] getCells() {
        return cells;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public Rect getBounds() {
        return rectBounds;
    }

    public void setBounds(Rect rect) {
        this.rectBounds = rect;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    /**
     * Truncates after scaling, so height 101 at scale 1.5 gives 151. Width ignores the scale field
     * and uses the value passed in.
     */
    public int getScaledHeight() {
        return (int) (height * scale);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getScaledWidth(float scale) {
        return (int) (width * scale);
    }

    public void setWidth(int width) {
        this.width = width;
    }


    public com.bin.david.form.data.column.ColumnNode getConfig() {
        return config;
    }


    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int[] getSizes() {
        return sizes;
    }

    public int getScaledLineHeight() {
        return (int) (lineHeight * scale);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Replaces cellSizes with zeros, dropping any earlier sizes.
     */
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
        this.cellSizes = new int[rowCount];
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
