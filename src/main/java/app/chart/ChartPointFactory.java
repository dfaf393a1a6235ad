package app.chart;



import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets;
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ChartPointFactory {
    /**
     * Null input gives an empty list; any error other than ESTIMATION or MISSING throws.
     */
    public static ArrayList<ChartEntry> fromAggregated(final List list) {
        final int flagNone = 0; // TwoWayBarChartView.FLAG_NONE
        final ArrayList<ChartEntry> list2 = new ArrayList<ChartEntry>();
        if (list != null) {
            final Iterator<Object> iterator = list.iterator();
            while (iterator.hasNext()) {
                final AggregatedDataSets.HistoricalData historicalData = (AggregatedDataSets.HistoricalData)iterator.next();
                final AggregatedDataSets.HistoricalDataError error = historicalData.getError();
                if (error == null) {
                    // Each aggregated slot is 1800000 ms, thirty minutes.
                    list2.add(new AggregatedPoint(historicalData, 1800000));
                }
                else {
                    // Estimated values get a range point, missing values are skipped.
                    if (error == AggregatedDataSets.HistoricalDataError.ESTIMATION) {
                        list2.add(new AggregatedRangePoint(historicalData, 1800000));
                    }
                    else {
                        if (error == AggregatedDataSets.HistoricalDataError.MISSING) {
                            continue;
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
        return list2;
    }

    /**
     * Turns cumulative readings into per-interval differences; readings are floored to the minute.
     */
    public static ArrayList fromHistorical(final List list) {
        final int flagNone = 0; // TwoWayBarChartView.FLAG_NONE
        final ArrayList<ChartEntry> list2 = new ArrayList<ChartEntry>();
        if (list != null) {
            int i = 0;
            int n = 1;
            while (i < list.size() && n < list.size()) {
                final long n2 = 60000;
                final HistoricalDataSets.HistoricalData historicalData = new HistoricalDataSets.HistoricalData(((HistoricalDataSets.HistoricalData)list.get(i)).getTime() - ((HistoricalDataSets.HistoricalData)list.get(i)).getTime() % n2, ((HistoricalDataSets.HistoricalData)list.get(i)).getValue());
                final HistoricalDataSets.HistoricalData historicalData2 = new HistoricalDataSets.HistoricalData(((HistoricalDataSets.HistoricalData)list.get(n)).getTime() - ((HistoricalDataSets.HistoricalData)list.get(n)).getTime() % n2, ((HistoricalDataSets.HistoricalData)list.get(n)).getValue());
                final long n3 = ((HistoricalDataSets.HistoricalData)list.get(n)).getTime() - ((HistoricalDataSets.HistoricalData)list.get(i)).getTime();
                final double n4 = Double.parseDouble(historicalData2.getValue()) - Double.parseDouble(historicalData.getValue());
                long n5 = 1800000;
                Label_0299: {
                    // Gaps within 15 seconds of thirty minutes, 1785000 to 1815000 ms, count as
                    // one slot.
                    if (n3 <= 1815000L) {
                        n5 = 1785000;
                        if (n5 <= n3) {
                            list2.add(new HistoricalPoint(historicalData, historicalData2, n4));
                            break Label_0299;
                        }
                        // Interval too short: keep the current start point and compare with the next one.
                        ++n;
                        continue;
                    }
                    if (n3 > 1815000L) {
                        // A longer gap is split evenly; for example a 5400000 ms gap with a change
                        // of 3.0 gives 3 slots of 1.0 each.
                        final long n6 = n3 / n5;
                        final double n7 = n4 / (n3 / (double)n5);
                        final ArrayList list3 = new ArrayList<Long>();
                        for (long n8 = 0; n8 < n6; n8++) {
                            // Slot start times, one per slot, counted in 1800000 ms steps from the
                            // aligned start time.
                            list3.add(Long.valueOf(n8 * n5 + historicalData.getTime()));
                        }
                        list2.add(new HistoricalRangePoint(historicalData, historicalData2, n7, n4, list3));
                    }
                }
                // The end reading becomes the next start.
                i = n;
                ++n;
            }
        }
        return list2;
    }
}
