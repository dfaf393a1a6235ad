package app.value;

/**
 * Marker for the value holders of this package (NamedValue, EmptyValue); it declares no members.
 */
public interface ValueMarker {
}
