/*
 * A chart variant that pins the Y minimum to zero after each data change and rounds the largest
 * magnitude up to a multiple of four. It falls back to 400 and 0.
 */
package chart2;

import kotlin.collections.CollectionsKt;
import util.ListUtils;

import android.content.Context;

import app.chart.ChartValue;

import java.util.ArrayList;
import java.util.List;

public final class RoundedYChart extends AbstractChart {
    public final double defaultMaxY = 400.0;

    public RoundedYChart(Context context) {
        super(context);
    }

    @Override
    public final double computeMaxY(List list) {
        int capacity = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList magnitudes = new ArrayList(capacity);
        for (ChartValue chartValue : (Iterable<ChartValue>) list) {
            // Each value is truncated to int before its absolute value is taken.
            magnitudes.add(Integer.valueOf(Math.abs((int) chartValue.getValue())));
        }
        Integer maxValue = (Integer) ListUtils.maxOrNull(magnitudes);
        int maxMagnitude = (maxValue != null ? maxValue.intValue() : 0);
        // For example, values 7.9 and -13.2 give magnitudes 7 and 13; 13 becomes 14 and then 16.
        // An empty list gives 0.
        if (maxMagnitude % 2 != 0) {
            maxMagnitude++;
        }
        int remainder = maxMagnitude % 4;
        if (remainder != 0) {
            return maxMagnitude + (4 - remainder);
        }
        return (double) maxMagnitude;
    }

    @Override
    public double getMaxYFallback() {
        return this.defaultMaxY;
    }

    @Override
    public double getMinYFallback() {
        return 0.0;
    }

    @Override
    public final void onRawDataChanged(List list) {
        super.onRawDataChanged(list);
        setMMinY(0.0);
    }
}
