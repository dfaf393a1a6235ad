package app.entries;

public final class FlaggedEntry extends LabeledEntry {

    /**
     * Starts false; it is the only state this subclass adds.
     */
    public boolean selected;

    public FlaggedEntry(int i, String str, String str2) {
        super(i, str, str2);
    }
}
