/*
 * ValueMarker implementation with no state, carrying neither label nor resource id.
 */
package app.value;

public final class EmptyValue implements ValueMarker {
}
