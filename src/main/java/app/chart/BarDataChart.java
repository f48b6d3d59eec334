/*
 * Chart contract for bar renderers: bar data plus value-placement, full-bar highlight and shadow
 * flags.
 */
package app.chart;

import com.github.mikephil.charting.data.BarData;

public interface BarDataChart extends ChartDataProvider {

    BarData getBarData();

    boolean isDrawValueAboveBar();

    boolean isHighlightFullBarEnabled();

    boolean isBarShadowEnabled();
}
