/*
 * Stateless marker class whose instances print as NULL_VALUE.
 */
package app.util.collections;

public final class NullValueSentinel {
    @Override
    public final String toString() {
        return "NULL_VALUE";
    }
}
