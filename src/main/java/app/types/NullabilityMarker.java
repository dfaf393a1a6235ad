/*
 * Base class holding a single immutable nullable flag.
 */
package app.types;

public abstract class NullabilityMarker {

    public final boolean nullable;

    public NullabilityMarker(boolean nullable) {
        this.nullable = nullable;
    }
}
