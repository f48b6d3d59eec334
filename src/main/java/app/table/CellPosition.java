/*
 * Position of one table cell. The row-column constructor makes the cell its own owner; the other
 * constructor only links an owner, so row and column stay -1.
 */
package app.table;

public class CellPosition {
    public CellPosition owner;
    public int span;
    public int column = -1;
    public int row = -1;

    public CellPosition(CellPosition cellPosition) {
        this.owner = cellPosition;
    }

    public CellPosition(int row, int column) {
        this.row = row;
        this.column = column;
        this.owner = this;
    }
}
