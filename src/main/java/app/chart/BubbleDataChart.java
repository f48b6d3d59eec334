/*
 * Chart contract exposing bubble data to code that draws or queries it.
 */
package app.chart;

import com.github.mikephil.charting.data.BubbleData;

public interface BubbleDataChart extends ChartDataProvider {

    BubbleData getBubbleData();
}
