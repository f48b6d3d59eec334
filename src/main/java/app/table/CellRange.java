/*
 * Stores a cell range's first and last rows and columns in one four-slot array, in the order
 * firstRow, firstCol, lastRow, lastCol. Each getter reads a fixed slot, and nothing checks that
 * first comes before last.
 */
package app.table;

import java.util.Arrays;

public class CellRange {
    
    private int[] bounds = new int[4];
   
    public CellRange(int firstRow, int firstCol, int lastRow, int lastCol) {
        bounds[0] = firstRow;
        bounds[1] = firstCol;
        bounds[2] = lastRow;
        bounds[3] = lastCol;
    }

    @Override
    public String toString() {
        // Prints the slots in that order, for example "CellRange{cellRange=[0, 1, 2, 3]}".
        return "CellRange{" +
                "cellRange=" + Arrays.toString(bounds) +
                '}';
    }

    public int getLastRow() {
        return bounds[2];
    }

    public int getFirstRow() {
        return bounds[0];
    }

    public int getLastCol() {
        return bounds[3];
    }

    public int getFirstCol() {
        return bounds[1];
    }
}
