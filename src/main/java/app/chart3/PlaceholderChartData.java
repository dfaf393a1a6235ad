/*
 * Chart entry with a zero value for a time span, carrying a fixed MergedVirtualBar as its details
 * in place of real data.
 */
package app.chart3;

import app.chart.ChartEntry;

import app.chart.MergedVirtualBar;

import java.util.Collections;

public final class PlaceholderChartData implements ChartEntry {
    public final long endMillis;
    public final long lastMillis;
    public final MergedVirtualBar series;
    public final long startMillis;

    public PlaceholderChartData(long startMillis, long endMillis, long lastMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.lastMillis = lastMillis;
        // Built once per instance from a 0.0 value and a one-element list holding 1800000L, so
        // every getDetails call returns this same object.
        this.series = new MergedVirtualBar(0.0d, Collections.singletonList(1800000L));
    }

    @Override // app.chart.ChartEntry
    public final double getValue() {
        // Always zero, whatever times were passed in.
        return 0.0d;
    }

    @Override // app.chart.ChartEntry
    public final MergedVirtualBar getDetails() {
        return this.series;
    }

    @Override // app.chart.ChartEntry
    public final long getEndTime() {
        return this.endMillis;
    }

    @Override // app.chart.ChartEntry
    public final long getStartTime() {
        return this.startMillis;
    }

    @Override // app.chart.ChartEntry
    public final long getTimestamp() {
        return this.lastMillis;
    }
}
