/*
 * A final class with no fields or methods, carrying no state.
 */
package app.encryption.model;

public final class EmptyMarker {
}
