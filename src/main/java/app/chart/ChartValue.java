/*
 * Minimal chart datum: a double value at a long timestamp.
 */
package app.chart;

public interface ChartValue {
    double getValue();

    long getTimestamp();
}
