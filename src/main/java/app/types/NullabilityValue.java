/*
 * Two shared instances cover both flag values: NON_NULL is false and NULLABLE is true.
 */
package app.types;

public final class NullabilityValue extends NullabilityMarker {

    public static final NullabilityValue NON_NULL = new NullabilityValue(false);
    public static final NullabilityValue NULLABLE = new NullabilityValue(true);

    public NullabilityValue(boolean nullable) {
        super(nullable);
    }
}
