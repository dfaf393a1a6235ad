/*
 * A labeled entry that also carries a mutable selected flag.
 */
package app.entries;

public final class FlaggedEntry extends LabeledEntry {

    public boolean selected;

    public FlaggedEntry(int kind, String label, String description) {
        super(kind, label, description);
    }
}
