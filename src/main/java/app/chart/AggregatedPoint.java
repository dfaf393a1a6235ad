/*
 * Turns one aggregated historical record into a chart entry whose start and timestamp are the
 * record's time and whose end is that time plus the given duration, with the value parsed from the
 * record's text. It carries no merged-bar details.
 */
package app.chart;


import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets;

public final class AggregatedPoint implements ChartEntry {
    public final long startTime;
    public final long endTime;
    public final long timestamp;
    public final double value;

    /**
     * Double.parseDouble throws NumberFormatException for non-numeric text. Example: time 3600000
     * with duration 1800000 gives start 3600000 and end 5400000.
     */
    public AggregatedPoint(final AggregatedDataSets.HistoricalData historicalData, final int duration) {
        this.startTime = historicalData.getTime();
        this.endTime = historicalData.getTime() + duration;
        this.timestamp = this.startTime;
        this.value = Double.parseDouble(historicalData.getValue());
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
