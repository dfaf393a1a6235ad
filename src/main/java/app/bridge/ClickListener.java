package app.bridge;

/**
 * Marker that AddressItem implements; it declares no members.
 */
public interface ClickListener {
}
