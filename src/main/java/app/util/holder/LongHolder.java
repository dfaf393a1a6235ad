/*
 * Holds one long value that is set once at construction and never changes.
 */
package app.util.holder;

public final class LongHolder {
    public final long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
