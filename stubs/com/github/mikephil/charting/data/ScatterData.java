// Stand-in for MPAndroidChart 3.1 ScatterData: named by the chart provider interfaces; this app draws no scatter charts.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class ScatterData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
}
