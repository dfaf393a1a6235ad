package app.cam.list;

import app.grid.ListItem;

/**
 * List item with a label and an index, both fixed at construction.
 */
public abstract class NamedValue implements ListItem {

    public final String label;

    public final int index;

    /**
     * Create instance with its properties set
     *
     * @param label       of list item
     * @param requestCode stored as the index
     */
    public NamedValue(final String label, final int requestCode) {
        this.label = label;
        // The request code is kept as the index so a selection can be matched back to its request.
        this.index = requestCode;
    }

}
