/*
 * Chart contract exposing line data to code that draws or queries it.
 */
package app.chart;

import com.github.mikephil.charting.data.LineData;

public interface LineDataChart extends ChartDataProvider {

    LineData getLineData();
}
