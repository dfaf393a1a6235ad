package app.chart;

import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets;

import java.util.ArrayList;

/**
 * Span covering several expected slots; value is per slot, while details keeps the total change
 * and slot start times.
 */
public final class HistoricalRangePoint implements ChartEntry {
    public final long startTime;
    public final long endTime;
    public final long timestamp;
    public final double value;
    public final MergedVirtualBar details;

    public HistoricalRangePoint(final HistoricalDataSets.HistoricalData historicalData, final HistoricalDataSets.HistoricalData historicalData2, final double value, final double n, final ArrayList list) {
        this.startTime = historicalData.getTime();
        this.endTime = historicalData2.getTime();
        this.timestamp = historicalData.getTime();
        this.value = value;
        this.details = new MergedVirtualBar(n, list);
    }

    @Override
    public final double getValue() {
        return this.value;
    }

    @Override
    public final MergedVirtualBar getDetails() {
        return this.details;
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
