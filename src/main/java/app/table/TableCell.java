/*
 * Mutable holder for one cell's column, value, display text and row and column indexes. bind
 * overwrites all five fields, so one instance can be reused for cell after cell.
 */
package app.table;

public class TableCell<T> {
    public com.bin.david.form.data.column.Column<T> columnRef;
    public String text;
    public T value;
    public int row;
    public int col;

    public void bind(com.bin.david.form.data.column.Column<T> column, T value, String text, int row, int col) {
        this.columnRef = column;
        this.text = text;
        this.value = value;
        this.col = col;
        this.row = row;
    }
}
