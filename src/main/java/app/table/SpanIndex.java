/*
 * Records spans for nested levels, one list per level. Each list holds the cumulative last index
 * of each item, and the class reports how many slots at the deepest recorded level an item covers.
 * addSpan and fillSpan build the lists only while enabled is true. getSpan looks up an item's
 * range with getRange and follows it down through deeper levels with resolveRange. indexes is only
 * stored and returned.
 */
package app.table;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SpanIndex {
    private SparseArray<List<Integer>> groups = new SparseArray<>();
    private List<Integer> indexes;
    private boolean enabled;
    private int depth;

    /**
     * Item i covers the slots from the previous entry plus one up to its own entry. With group
     * [1,4,5], index 0 gives [0,1] and index 1 gives [2,4]. An index past the end, or a missing
     * level, gives null.
     */
    private int[] getRange(int level, int index) {
        List<Integer> group = groups.get(level);
        if (group != null && group.size() > index) {
            int lastIndex = group.get(index);
            int firstIndex = index <= 0 ? 0 : (group.get(index - 1) + 1);
            return new int[]{firstIndex, lastIndex};
        }
        return null;
    }


    /**
     * Maps the first and last item at this level to slot ranges and recurses one level deeper. It
     * stops and returns the current range once a level has no list or either index is out of
     * range.
     */
    private int[] resolveRange(int level, int firstIndex, int lastIndex) {
        int[] range = null;
        List<Integer> group = groups.get(level);
        if (group != null) {
            int[] range1 = getRange(level, firstIndex);
            int[] range2 = getRange(level, lastIndex);
            if (range1 != null && range2 != null) {
                return resolveRange(level + 1, range1[0], range2[1]);
            } else {
                range = new int[]{firstIndex, lastIndex};
            }
        } else {
            range = new int[]{firstIndex, lastIndex};
        }
        return range;
    }

    private void shiftValues(List<Integer> group, int delta) {
        int size = group.size();
        for (int i = 0; i < size; i++) {
            group.set(i, group.get(i) + delta);
        }
    }

    /**
     * Appending adds last+count. Prepending shifts every entry by count, then inserts count-1 at
     * the front: [1,4] with 2 becomes [3,6], then [1,3,6].
     */
    private void appendValue(List<Integer> group, int count, boolean append) {
        int size = group.size();
        if (size == 0) {
            group.add(count - 1);
        } else {
            int lastValue = group.get(size - 1);
            if (append) {
                group.add(lastValue + count);
            } else {
                shiftValues(group, count);
                group.add(0, count - 1);
            }
        }
    }

    /**
     * Returns 1 when deep is at or below depth or the item has no range. Example: with depth 2 and
     * level 1 list [1,4], getSpan(0,1) takes range [2,4]; if level 2 has no list, the span is
     * 4-2+1=3.
     */
    public int getSpan(int deep, int index) {
        if (depth <= deep) return 1;
        int[] range = getRange(deep + 1, index);
        if (range != null) {
            int[] range1 = resolveRange(deep + 2, range[0], range[1]);
            return range1[1] - range1[0] + 1;
        }
        return 1;
    }

    public void addSpan(int deep, int span, boolean append) {
        if (enabled) {
            List<Integer> group = groups.get(deep);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(deep, group);
            }
            appendValue(group, span, append);
        }
    }

    /**
     * Adds a span of 1 at every level from deep to depth.
     */
    public void fillSpan(int deep, boolean append) {
        if (enabled && deep <= depth) {
            for (; deep <= depth; deep++) addSpan(deep, 1, append);
        }
    }

    /**
     * Only the level lists are dropped; depth, enabled and indexes keep their values.
     */
    public void clear() {
        groups.clear();
    }

    public List<Integer> getIndexes() {
        return indexes;
    }

    public int getDepth() {
        return depth;
    }

    public void setIndexes(List<Integer> indexes) {
        this.indexes = indexes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
