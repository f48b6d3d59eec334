/*
 * Counts distinct non-empty text forms of column values, using the column's format when it has
 * one.
 */
package app.stats3;

import com.bin.david.form.data.column.Column;

import java.util.HashSet;
import java.util.Set;

public class DistinctCountAccumulator<T> implements Accumulator<T, Integer> {

    /**
     * Always equals the size of values, because both change together and reset clears both.
     */
    private int count;
    private Set<String> values;
    private Column<T> column;

    public DistinctCountAccumulator(Column<T> column) {
        this.column = column;
        this.values = new HashSet<>();
    }

    @Override
    public void reset() {
        values.clear();
        count = 0;
    }

    @Override
    public void accumulate(T value) {
        String content;
        if (column.getFormat() != null) {
            content = column.getFormat().format(value);
        } else {
            content = value == null ? "" : value.toString();
        }
        // Null or empty text is never counted, and the contains check counts each duplicate once:
        // the values "a", "a", null, "b" give 2.
        if (content != null && !values.contains(content) && !"".equals(content)) {
            count++;
            values.add(content);
        }
    }

    @Override
    public String getResult() {
        return String.valueOf(count);
    }
}
