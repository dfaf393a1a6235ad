/*
 * Holds one immutable energy reading for a chart, covering the span from beginTime to endTime; the
 * chart reads the energy as its value and gets no merged-bar details.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view;

public final class EnergyStatsSnapshot implements app.chart.ChartEntry {
    public final Long id;
    public final long timestamp;
    public final long startTime;
    public final long endTime;
    public final double energy;
    public final Enum status;

    public EnergyStatsSnapshot(
            final Long id,
            final long beginTime,
            final long endTime,
            final double energy,
            final StatusDisplayInfo status
    ) {
        this.id = id;
        this.startTime = beginTime;
        this.endTime = endTime;
        // timestamp copies beginTime, so getTimestamp and getStartTime always return the same
        // value.
        this.timestamp = beginTime;
        this.energy = energy;
        // The cast means a non-null status that is not an enum constant makes the constructor
        // throw ClassCastException.
        this.status = (Enum) status;
    }

    @Override
    public final double getValue() {
        return energy;
    }

    @Override
    public final app.chart.MergedVirtualBar getDetails() {
        return null;
    }

    @Override
    public final long getStartTime() {
        return startTime;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final long getEndTime() {
        return endTime;
    }
}
