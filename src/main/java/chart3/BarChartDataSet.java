package chart3;

import app.chart.ChartEntry;
import java.util.ArrayList;

public final class BarChartDataSet {
    public final ArrayList consumption;
    public final ArrayList sold;
    // The power consumption screen's selection: which chart is highlighted and the period picked in
    // each; a new data set highlights its first chart (the consumption) and has no period picked, so
    // the labels fall back to "--".
    public boolean isHighlightFirstChart = true;
    public ChartEntry firstPeriod;
    public ChartEntry secondPeriod;

    public BarChartDataSet(ArrayList consumption, ArrayList sold) {
        this.consumption = consumption;
        this.sold = sold;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BarChartDataSet) {
                BarChartDataSet barChartDataSet = (BarChartDataSet) obj;
                // Equal only when both lists are equal element by element and in order; null lists
                // would throw here.
                if (!this.consumption.equals(barChartDataSet.consumption) || !this.sold.equals(barChartDataSet.sold)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines consumption first, times 31, so swapping the two lists usually changes the hash
        // while staying consistent with equals.
        return this.sold.hashCode() + (this.consumption.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BarChartDataSet(consumption=" + this.consumption + ", sold=" + this.sold + ")";
    }
}
