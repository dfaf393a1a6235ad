package app.entries;

public final class PlainEntry extends LabeledEntry {

    /**
     * Adds no state of its own; it only fixes the kind of entry.
     */
    public PlainEntry(int i, String str, String str2) {
        super(i, str, str2);
    }
}
