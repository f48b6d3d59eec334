// Stand-in for MPAndroidChart 3.1 IPieDataSet: a data set drawn as the slices of a pie.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    /** The colour of the slice at the index; the set's colours repeat. */
    int getColor(int index);
}
