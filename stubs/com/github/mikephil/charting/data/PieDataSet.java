// Stand-in for MPAndroidChart 3.1 PieDataSet: a data set drawn as the slices of a pie.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends BaseDataSet<PieEntry> implements IPieDataSet {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }
}
