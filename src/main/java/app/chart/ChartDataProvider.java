/*
 * Extends the viewport contract with per-axis transformers and inversion, the visible x range, and
 * a getData narrowed to bar, line, scatter, candle and bubble data.
 */
package app.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

import com.github.mikephil.charting.utils.Transformer;

public interface ChartDataProvider extends ViewPortProvider {

    BarLineScatterCandleBubbleData getData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);

    float getLowestVisibleX();

    float getHighestVisibleX();
}
