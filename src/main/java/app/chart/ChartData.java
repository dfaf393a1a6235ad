/*
 * Immutable pair of a timestamp and a double value for charts, with value-based equals, hashCode
 * and toString. Each input is stored in two fields with equal contents; the getters read amount
 * and time while equals and hashCode use value and timestamp.
 */
package app.chart;

public final class ChartData implements ChartValue {
    public final double value;
    public final long timestamp;
    public final long time;
    public final double amount;

    public ChartData(long timestamp, double value) {
        this.value = value;
        this.timestamp = timestamp;
        this.time = timestamp;
        this.amount = value;
    }

    @Override
    public final double getValue() {
        return this.amount;
    }

    @Override
    public final long getTimestamp() {
        return this.time;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChartData)) {
            return false;
        }
        final ChartData chartData = (ChartData)o;
        // Double.compare counts NaN equal to NaN and 0.0 different from -0.0, which agrees with
        // the bit-based hash below.
        return Double.compare(this.value, chartData.value) == 0 && this.timestamp == chartData.timestamp;
    }

    @Override
    public final int hashCode() {
        // Folds each 64-bit value into 32 bits by XORing its halves, then returns 31 times the
        // value hash plus the timestamp hash.
        final long doubleToLongBits = Double.doubleToLongBits(this.value);
        final int valueHash = (int)(doubleToLongBits ^ doubleToLongBits >>> 32);
        final long timestamp = this.timestamp;
        return valueHash * 31 + (int)(timestamp >>> 32 ^ timestamp);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ChartData(value=");
        sb.append(this.value);
        sb.append(", ts=");
        sb.append(this.timestamp);
        sb.append(")");
        return sb.toString();
    }
}
