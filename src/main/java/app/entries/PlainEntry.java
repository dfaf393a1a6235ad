/*
 * A labeled entry that adds no state to the base fields.
 */
package app.entries;

public final class PlainEntry extends LabeledEntry {

    public PlainEntry(int kind, String label, String description) {
        super(kind, label, description);
    }
}
