/*
 * Immutable pair of an available and a maximum channel count, with value equality on both fields.
 * The constructor accepts any ints without checking that one fits within the other.
 */
package app.devicesettings3;

public final class PwdChannelNumberDefinition {
    public final int availableChannelNumber;
    public final int maxChannelNumber;

    public PwdChannelNumberDefinition(int availableChannelNumber, int maxChannelNumber) {
        this.availableChannelNumber = availableChannelNumber;
        this.maxChannelNumber = maxChannelNumber;
    }

    @Override
    public final String toString() {
        return "PwdChannelNumberDefinition(availableChannelNumber=" + this.availableChannelNumber + ", maxChannelNumber=" + this.maxChannelNumber + ")";
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so (3, 8) hashes to 3*31 + 8 = 101.
        return (Integer.hashCode(this.availableChannelNumber) * 31) + Integer.hashCode(this.maxChannelNumber);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PwdChannelNumberDefinition)) {
            return false;
        }
        PwdChannelNumberDefinition other = (PwdChannelNumberDefinition) obj;
        return this.availableChannelNumber == other.availableChannelNumber && this.maxChannelNumber == other.maxChannelNumber;
    }
}
