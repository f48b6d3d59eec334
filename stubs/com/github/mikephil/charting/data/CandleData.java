// Stand-in for MPAndroidChart 3.1 CandleData: named by the chart provider interfaces; this app draws no candle charts.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CandleData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
}
