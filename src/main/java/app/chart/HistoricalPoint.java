/*
 * Chart entry for one pair of historical readings: it starts and is stamped at the first reading's
 * time, ends at the second reading's time, and holds the value the caller passes, which
 * ChartPointFactory sets to the difference between the two readings. It has no merged-bar details,
 * so getDetails returns null.
 */
package app.chart;

import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets;

public final class HistoricalPoint implements ChartEntry {
    public final long startTime;
    public final long endTime;
    public final long timestamp;
    public final double value;

    public HistoricalPoint(final HistoricalDataSets.HistoricalData start, final HistoricalDataSets.HistoricalData end, final double value) {
        this.startTime = start.getTime();
        this.endTime = end.getTime();
        this.timestamp = start.getTime();
        this.value = value;
    }

    @Override
    public final double getValue() {
        return this.value;
    }

    @Override
    public final MergedVirtualBar getDetails() {
        return null;
    }

    @Override
    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final long getEndTime() {
        return this.endTime;
    }
}
