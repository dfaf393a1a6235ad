/*
 * Copies a chart entry moved forward by one day. The start, end, timestamp and every detail time
 * piece gain DateUtils.DAY_IN_MILLIS, while the value and the details' value difference stay the
 * same. The copy is fixed at construction and read back through the ChartEntry getters.
 */
package report;

import android.text.format.DateUtils;
import app.chart.ChartEntry;
import app.chart.MergedVirtualBar;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class DayShiftedReport implements ChartEntry {
    public final long startTime;
    public final long endTime;
    public final long lastTime;
    public final double used;
    public final MergedVirtualBar details;

    public DayShiftedReport(ChartEntry reportData) {
        // For example, a start of 0 becomes 86,400,000 ms.
        this.startTime = reportData.getStartTime() + DateUtils.DAY_IN_MILLIS;
        this.endTime = reportData.getEndTime() + DateUtils.DAY_IN_MILLIS;
        this.lastTime = reportData.getTimestamp() + DateUtils.DAY_IN_MILLIS;
        this.used = reportData.getValue();
        final MergedVirtualBar reportDetails = reportData.getDetails();

        MergedVirtualBar shiftedDetails;
        // Null details stay null. Otherwise a new MergedVirtualBar is built from a new list of
        // shifted pieces rather than by changing the source.
        if (reportDetails != null) {
            Iterable timePieces = (Iterable) reportDetails.getTimePieces();
            ArrayList shiftedPieces = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timePieces, 10));
            // Each piece is read as a Number and widened to long before the day is added.
            for (Number milli : (Iterable<Number>) timePieces) {
                shiftedPieces.add(Long.valueOf(milli.longValue() + DateUtils.DAY_IN_MILLIS));
            }
            shiftedDetails = new MergedVirtualBar(reportDetails.getValueDiff(), shiftedPieces);
        } else {
            shiftedDetails = null;
        }
        this.details = shiftedDetails;
    }

    @Override
    public double getValue() {
        return used;
    }

    @Override
    public MergedVirtualBar getDetails() {
        return details;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getTimestamp() {
        return lastTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }
}
