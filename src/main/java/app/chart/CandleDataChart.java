/*
 * Chart contract exposing candlestick data to code that draws or queries it.
 */
package app.chart;

import com.github.mikephil.charting.data.CandleData;

public interface CandleDataChart extends ChartDataProvider {

    CandleData getCandleData();
}
