/*
 * Declares seven fixed shared instances of a stateless type that implements DialogTypeSwitchMap
 * and ClickListener, plus a mutable static current reference.
 */
package app.bridge;

public final class AddressItem implements DialogTypeSwitchMap, ClickListener {
    public static AddressItem current;

    public static final AddressItem first = new AddressItem();
    public static final AddressItem second = new AddressItem();
    public static final AddressItem third = new AddressItem();
    public static final AddressItem fourth = new AddressItem();
    public static final AddressItem fifth = new AddressItem();
    public static final AddressItem sixth = new AddressItem();
    public static final AddressItem seventh = new AddressItem();
}
