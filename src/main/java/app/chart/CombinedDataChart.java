/*
 * Joins all five typed chart contracts and adds access to the combined data.
 */
package app.chart;

import com.github.mikephil.charting.data.CombinedData;

public interface CombinedDataChart extends LineDataChart, BarDataChart, BubbleDataChart, CandleDataChart,
        ScatterDataChart {

    CombinedData getCombinedData();
}
