/*
 * Holds a found pattern's start position and run widths, plus two result points on row y at x
 * coordinates x and len.
 */
package app.barcode;

import com.google.zxing.ResultPoint;

public final class PatternRow {
    private final int start;
    private final int[] counts;
    private final ResultPoint[] points = new ResultPoint[2];

    public PatternRow(int start, int[] counts, int x, int len, int y) {
        this.start = start;
        // The caller's array is stored by reference, so later changes to it show through
        // getCounts.
        this.counts = counts;
        points[0] = new ResultPoint(x, y);
        points[1] = new ResultPoint(len, y);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PatternRow)) {
            return false;
        }
        PatternRow other = (PatternRow) o;
        // Only start is compared, and hashCode returns start. Two rows with the same start are
        // therefore equal even if their counts or points differ.
        return this.start == other.start;

    }

    public ResultPoint[] getPoints() {
        return points;
    }

    public int[] getCounts() {
        return counts;
    }

    public int getStart() {
        return start;
    }

    @Override
    public int hashCode() {
        return start;
    }
}
