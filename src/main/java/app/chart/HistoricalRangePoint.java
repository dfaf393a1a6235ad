/*
 * Chart entry for two historical readings spaced over several slots: start, end and timestamp come
 * from the readings as in HistoricalPoint, the value is the share for each slot, and the details
 * pair the total change with the slot start times.
 */
package app.chart;

import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets;

import java.util.ArrayList;

public final class HistoricalRangePoint implements ChartEntry {
    public final long startTime;
    public final long endTime;
    public final long timestamp;
    public final double value;
    public final MergedVirtualBar details;

    /**
     * From ChartPointFactory, a gap of 5400000 with change 6 arrives as value 2, totalChange 6 and
     * three slot start times.
     */
    public HistoricalRangePoint(final HistoricalDataSets.HistoricalData start, final HistoricalDataSets.HistoricalData end, final double value, final double totalChange, final ArrayList slotStartTimes) {
        this.startTime = start.getTime();
        this.endTime = end.getTime();
        this.timestamp = start.getTime();
        this.value = value;
        this.details = new MergedVirtualBar(totalChange, slotStartTimes);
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
