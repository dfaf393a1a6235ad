/*
 * Chart entry for one historical sample: it keeps three caller-given times and a numeric value
 * parsed from the sample, and provides no merged bar details.
 */
package app.chart3;

import app.chart.ChartEntry;

import app.chart.MergedVirtualBar;

import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets;

public final class HistoricalChartData implements ChartEntry {
    public final long endMillis;
    public final long lastMillis;
    public final long startMillis;
    public final double value;

    public HistoricalChartData(long startMillis, long endMillis, long lastMillis, HistoricalDataSets.HistoricalData historicalData) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.lastMillis = lastMillis;
        // Parsed once here; Double.parseDouble turns "12.5" into 12.5 and throws
        // NumberFormatException for text that is not a number.
        this.value = Double.parseDouble(historicalData.getValue());
    }

    @Override // app.chart.ChartEntry
    public final double getValue() {
        return this.value;
    }

    @Override // app.chart.ChartEntry
    public final MergedVirtualBar getDetails() {
        return null;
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
        // The timestamp reported is lastMillis, not the start or end time.
        return this.lastMillis;
    }
}
