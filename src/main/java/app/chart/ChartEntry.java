/*
 * Chart value with start and end times and optional merged-bar details.
 */
package app.chart;

public interface ChartEntry extends ChartValue {
    MergedVirtualBar getDetails();

    long getStartTime();

    long getEndTime();
}
