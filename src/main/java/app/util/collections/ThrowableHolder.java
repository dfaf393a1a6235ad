/*
 * Holds one Throwable fixed at construction. toString delegates to it, so a null throwable makes
 * toString throw.
 */
package app.util.collections;

public final class ThrowableHolder {
    public final Throwable throwable;

    public ThrowableHolder(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final String toString() {
        return this.throwable.toString();
    }
}
