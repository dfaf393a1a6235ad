/*
 * Converts raw series data into chart entries. fromAggregated maps each aggregated record to one
 * entry of fixed 1800000 span, choosing the entry type by the record's error flag. fromHistorical
 * walks readings in pairs, takes the difference of their parsed values, and emits one plain entry
 * when two readings are close to 1800000 apart or one range entry spread over slots when they are
 * farther apart; readings that follow too soon are skipped. A null list yields an empty result in
 * both methods.
 */
package app.chart;



import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets;
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ChartPointFactory {
    public static ArrayList<ChartEntry> fromAggregated(final List list) {
        final int flagNone = 0; // TwoWayBarChartView.FLAG_NONE
        final ArrayList<ChartEntry> points = new ArrayList<ChartEntry>();
        if (list != null) {
            final Iterator<Object> iterator = list.iterator();
            while (iterator.hasNext()) {
                final AggregatedDataSets.HistoricalData historicalData = (AggregatedDataSets.HistoricalData)iterator.next();
                final AggregatedDataSets.HistoricalDataError error = historicalData.getError();
                if (error == null) {
                    // A record with no error becomes a plain point spanning 1800000 past its time.
                    points.add(new AggregatedPoint(historicalData, 1800000));
                }
                else {
                    // Estimated values get a range point, missing values are skipped.
                    if (error == AggregatedDataSets.HistoricalDataError.ESTIMATION) {
                        points.add(new AggregatedRangePoint(historicalData, 1800000));
                    }
                    else {
                        if (error == AggregatedDataSets.HistoricalDataError.MISSING) {
                            continue;
                        }
                        // Any error other than ESTIMATION or MISSING throws
                        // NoWhenBranchMatchedException, so no list is returned.
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
        return points;
    }

    /**
     * Lists with fewer than two readings give an empty result, since the loop needs a second index
     * below the size.
     */
    public static ArrayList fromHistorical(final List list) {
        final int flagNone = 0; // TwoWayBarChartView.FLAG_NONE
        final ArrayList<ChartEntry> points = new ArrayList<ChartEntry>();
        if (list != null) {
            int i = 0;
            int endIndex = 1;
            while (i < list.size() && endIndex < list.size()) {
                final long minuteMs = 60000;
                // The start and end copies have their times floored to a whole minute, so 125000
                // becomes 120000, while the gap below uses the raw times.
                final HistoricalDataSets.HistoricalData start = new HistoricalDataSets.HistoricalData(((HistoricalDataSets.HistoricalData)list.get(i)).getTime() - ((HistoricalDataSets.HistoricalData)list.get(i)).getTime() % minuteMs, ((HistoricalDataSets.HistoricalData)list.get(i)).getValue());
                final HistoricalDataSets.HistoricalData end = new HistoricalDataSets.HistoricalData(((HistoricalDataSets.HistoricalData)list.get(endIndex)).getTime() - ((HistoricalDataSets.HistoricalData)list.get(endIndex)).getTime() % minuteMs, ((HistoricalDataSets.HistoricalData)list.get(endIndex)).getValue());
                final long gap = ((HistoricalDataSets.HistoricalData)list.get(endIndex)).getTime() - ((HistoricalDataSets.HistoricalData)list.get(i)).getTime();
                final double change = Double.parseDouble(end.getValue()) - Double.parseDouble(start.getValue());
                long n5 = 1800000;
                Label_0299: {
                    // A gap from 1785000 through 1815000 counts as one slot and yields a
                    // HistoricalPoint holding the full difference; a gap of 1790000, for example,
                    // gives one point.
                    if (gap <= 1815000L) {
                        n5 = 1785000;
                        // n5 is lowered only for this test; the longer-gap branch is reached only
                        // with n5 still at 1800000.
                        if (n5 <= gap) {
                            points.add(new HistoricalPoint(start, end, change));
                            break Label_0299;
                        }
                        // Interval too short: keep the current start point and compare with the next one.
                        ++endIndex;
                        continue;
                    }
                    if (gap > 1815000L) {
                        // Longer gaps are cut into whole slots of 1800000 by integer division,
                        // while the share uses the exact ratio: a gap of 5400000 with change 6
                        // gives 3 slots of 2 each, starting at start, start+1800000 and
                        // start+3600000; a gap of 4000000 gives 2 slots and a share of change
                        // divided by about 2.22.
                        final long slotCount = gap / n5;
                        final double changePerSlot = change / (gap / (double)n5);
                        final ArrayList slotStartTimes = new ArrayList<Long>();
                        for (long slot = 0; slot < slotCount; slot++) {
                            slotStartTimes.add(Long.valueOf(slot * n5 + start.getTime()));
                        }
                        points.add(new HistoricalRangePoint(start, end, changePerSlot, change, slotStartTimes));
                    }
                }
                // The next pair starts at this pair's end reading, so consecutive entries share a
                // boundary; once endIndex reaches the list size the loop stops, and readings after
                // the last start that never reach the window produce no entry.
                i = endIndex;
                ++endIndex;
            }
        }
        return points;
    }
}
