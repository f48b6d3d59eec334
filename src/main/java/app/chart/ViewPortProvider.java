package app.chart;

import com.github.mikephil.charting.data.ChartData;

/**
 * Interface that provides everything there is to know about the dimensions, bounds, and range of the chart.
 */
public interface ViewPortProvider {

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();

    float getMaxHighlightDistance();

    /**
     * ChartDataProvider redeclares getData, so its return type must stay assignable to this one.
     */
    ChartData getData();
}
