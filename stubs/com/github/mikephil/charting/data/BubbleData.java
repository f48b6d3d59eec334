// Stand-in for MPAndroidChart 3.1 BubbleData: named by the chart provider interfaces; this app draws no bubble charts.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BubbleData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
}
