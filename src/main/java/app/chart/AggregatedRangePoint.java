/*
 * Builds a chart entry from one aggregated record just as AggregatedPoint does, adding a
 * MergedVirtualBar that pairs the parsed value with the entry's start and end times, so getDetails
 * returns it rather than null.
 */
package app.chart;


import java.util.Arrays;

import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets;

public final class AggregatedRangePoint implements ChartEntry {
    public final long startTime;
    public final long endTime;
    public final long timestamp;
    public final double value;
    public final MergedVirtualBar details;

    public AggregatedRangePoint(final AggregatedDataSets.HistoricalData historicalData, final int duration) {
        this.startTime = historicalData.getTime();
        this.endTime = historicalData.getTime() + duration;
        this.timestamp = this.startTime;
        // Parsing fails with NumberFormatException on non-numeric text before the details are
        // built.
        this.value = Double.parseDouble(historicalData.getValue());
        // The details list holds two times: the start and the start plus duration.
        this.details = new MergedVirtualBar(this.value, Arrays.asList(new Long[] { this.timestamp, this.timestamp + duration }));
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
