/*
 * Base for list entries holding a kind code, label and description, each fixed by the constructor.
 */
package app.entries;

public abstract class LabeledEntry {
    public final String label;

    public final String description;

    public final int kind;

    public LabeledEntry(int kind, String label, String description) {
        this.label = label;
        this.description = description;
        this.kind = kind;
    }
}
