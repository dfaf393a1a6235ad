/*
 * Immutable pair of a counter value and a running flag, equal only when both fields match; the
 * no-argument constructor starts at 60, not running.
 */
package app.devicesetup2;

public final class CounterState {

    public final int value;

    public final boolean isRunning;

    public CounterState() {
        this(60, false);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CounterState)) return false;
        CounterState state = (CounterState) other;
        return this.value == state.value &&
                this.isRunning == state.isRunning;
    }

    public int hashCode() {
        // Uses the same 1231/1237 constants as Boolean.hashCode; for example value 60, not
        // running, gives 60*31+1237 = 3097.
        return value * 31 + (isRunning ? 1231 : 1237);
    }

    public String toString() {
        return "CounterState(value=" + value + ", isRunning=" + isRunning + ")";
    }

    public CounterState(int value, boolean isRunning) {
        this.value = value;
        this.isRunning = isRunning;
    }
}
