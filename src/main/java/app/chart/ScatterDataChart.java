/*
 * Chart contract exposing scatter data to code that draws or queries it.
 */
package app.chart;

import com.github.mikephil.charting.data.ScatterData;

public interface ScatterDataChart extends ChartDataProvider {

    ScatterData getScatterData();
}
