package app.timing;

import com.google.android.exoplayer2.C;

/**
 * {@link TimestampClock} keeps an offset between raw media timestamps (in microseconds) and a
 * reference timestamp, so that a sequence of raw timestamps can be shifted onto the same timeline.
 * <p>
 * {@link C#TIME_UNSET} stands for an unset time throughout this class.
 */
public final class TimestampClock {

    /**
     * Raw reference timestamp; Long.MAX_VALUE and Long.MAX_VALUE - 1 are mode markers, not times.
     */
    public long rawTimestamp;
    public long offset;
    public long lastTime;

    public final ThreadLocal<Long> threadLocal = new ThreadLocal<>();

    /**
     * Create a new timestamp clock with an initial {@code raw} timestamp.
     *
     * @param raw The initialization of the timestamp.
     */
    public TimestampClock(long raw) {
        reset(raw);
    }

    /**
     * Synchronizes a {@code raw} timestamp with the reference timestamp.
     *
     * <p>When processing a timestamp, {@code raw + offset} is used as the real-world timestamp.
     * <p>The first call after a reset initializes the {@code offset} from the reference timestamp.
     *
     * @param timestamp The {@code raw} timestamp.
     * @return The synchronized timestamp including the offset of the {@link TimestampClock}.
     * @see #hasOffset()
     */
    public final synchronized long sync(long timestamp) {
        // No sync needed
        if (timestamp == C.TIME_UNSET) { return C.TIME_UNSET; }
        // Initialize offset
        if (!hasOffset()) {
            // Long.MAX_VALUE - 1 means the reference timestamp is taken from the current thread
            long value = rawTimestamp == 9223372036854775806L ? threadLocal.get() : rawTimestamp;
            // Chosen so the first synced timestamp maps exactly onto the reference value, e.g.
            // reference 5000 and first raw 200 give offset 4800.
            offset = value - timestamp;
            // Wakes any thread blocked on this monitor that is waiting for the offset to be set.
            notifyAll();
        }
        // Remembered in raw units so unwrapTimestamp can pick the wrap period nearest the last
        // sample.
        lastTime = timestamp;
        // Apply offset
        return timestamp + offset;
    }

    /**
     * Unwrap a 33-bit 90 kHz PTS timestamp.
     *
     * @param pts The pts timestamp.
     * @return The unwrapped and synchronized timestamp, chosen to be closest to the last timestamp.
     */
    public final synchronized long unwrapTimestamp(long pts) {
        // No sync needed
        if (pts == C.TIME_UNSET) { return C.TIME_UNSET; }
        // With no previous sample there is nothing to align to, so the PTS is used as is.
        if (lastTime != C.TIME_UNSET) {
            // Look up last sample timestamp
            long last = lastTime * 90000L / 1000000L;
            // Unwrap
            long unwrapping = (4294967296L + last) / 8589934592L;
            // Candidates one 2^33 period apart; e.g. last near 2^33 and a small pts gives delta2
            // just past 2^33, the closer one.
            long delta1 = (unwrapping - 1L) * 8589934592L + pts;
            long delta2 = unwrapping * 8589934592L + pts;
            // Align
            pts = Math.abs(delta1 - last) < Math.abs(delta2 - delta2 + delta2 - last) ? delta1 : delta2;
        }
        // Sync
        return sync(pts * 1000000L / 90000L);
    }

    public final synchronized long getRawTimestamp() {
        // Mode markers are reported as unset rather than leaking as real times.
        return rawTimestamp == Long.MAX_VALUE || rawTimestamp == 9223372036854775806L ? C.TIME_UNSET : rawTimestamp;
    }

    public final synchronized long getOffset() {
        return offset;
    }

    public final synchronized boolean hasOffset() {
        return offset != C.TIME_UNSET;
    }

    /**
     * Clears the offset so the next sync re-anchors, except in pass-through mode where offset
     * stays 0.
     */
    public final synchronized void reset(long timestamp) {
        rawTimestamp = timestamp;
        // Long.MAX_VALUE means timestamps are passed through unchanged
        offset = timestamp == Long.MAX_VALUE ? 0L : C.TIME_UNSET;
        // Unset so the next unwrap skips alignment.
        lastTime = C.TIME_UNSET;
    }

}
