/*
 * Immutable ValueMarker that pairs a text label with an integer resource id.
 */
package app.value;

public final class NamedValue implements ValueMarker {

    public final String label;
    public final int resId;

    public NamedValue(String label, int resId) {
        this.label = label;
        this.resId = resId;
    }

}
