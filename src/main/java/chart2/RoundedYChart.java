package chart2;

import kotlin.collections.CollectionsKt;
import util.ListUtils;

import android.content.Context;

import app.chart.ChartValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart whose y range starts at 0 and whose top is rounded up to a multiple of 4.
 */
public final class RoundedYChart extends AbstractChart {
    public final double defaultMaxY = 400.0;

    public RoundedYChart(Context context) {
        super(context);
    }

    @Override
    public final double computeMaxY(List list) {
        // Presized with the list size; the list is read as ChartValue entries.
        int max = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList arrayList = new ArrayList(max);
        for (ChartValue chartValue : (Iterable<ChartValue>) list) {
            // Negative values count by magnitude and are truncated to int before comparison.
            arrayList.add(Integer.valueOf(Math.abs((int) chartValue.getValue())));
        }
        Integer maxValue = (Integer) ListUtils.maxOrNull(arrayList);
        // An empty list gives 0, which is returned unchanged.
        int intValue = (maxValue != null ? maxValue.intValue() : 0);
        // Rounds odd to even, then up to a multiple of 4: 7 becomes 8, 9 becomes 12, 12 stays 12.
        if (intValue % 2 != 0) {
            intValue++;
        }
        int i = intValue % 4;
        if (i != 0) {
            return intValue + (4 - i);
        }
        return (double) intValue;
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
        // Set after the base update so the bottom of the axis is always 0.
        setMMinY(0.0);
    }
}
