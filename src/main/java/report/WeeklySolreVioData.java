/*
 * An immutable value holding a timestamp with used and sold amounts, compared and hashed by all
 * three fields.
 */
package report;

public final class WeeklySolreVioData {
    public final double sold;
    public final double used;
    public final long timestamp;

    public WeeklySolreVioData(long timestamp, double used, double sold) {
        this.timestamp = timestamp;
        this.used = used;
        this.sold = sold;
    }

    @Override
    public String toString() {
        return "WeeklySolreVioData(timestamp=" + this.timestamp + ", used=" + this.used + ", sold=" + this.sold + ")";
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeeklySolreVioData)) {
            return false;
        }
        WeeklySolreVioData weeklySolreVioData = (WeeklySolreVioData) obj;
        // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart. This matches the bit
        // patterns that hashCode uses.
        return this.timestamp == weeklySolreVioData.timestamp && Double.compare(this.used, weeklySolreVioData.used) == 0 && Double.compare(this.sold, weeklySolreVioData.sold) == 0;
    }

    @Override // java.lang.Object
    public int hashCode() {
        long j = this.timestamp;
        long doubleToLongBits = Double.doubleToLongBits(this.used);
        long doubleToLongBits2 = Double.doubleToLongBits(this.sold);
        // Each long or double bit pattern is folded to 32 bits by XOR of its halves, as
        // Long.hashCode does, and the results are combined with multiplier 31.
        return ((((int) (j ^ (j >>> 32))) * 31 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }
}
