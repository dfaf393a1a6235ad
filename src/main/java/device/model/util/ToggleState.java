package device.model.util;

/**
 * Holds a code and offset plus a mutable pending flag that always starts false.
 */
public final class ToggleState {

    public final int code;
    public final int offset;
    public boolean pending;

    // Bit 2 of mask means the offset argument is not given and defaults to 0.
    public ToggleState(int code, int offset, int mask) {
        int resolvedOffset = (mask & 2) != 0 ? 0 : offset;
        this.code = code;
        this.offset = resolvedOffset;
        pending = false;
    }

    // The offset given: the same as mask 4.
    public ToggleState(int code, int offset) {
        this(code, offset, 4);
    }

    // No offset given: the same as mask 6, so the offset is 0.
    public ToggleState(int code) {
        this(code, 0, 6);
    }
}
