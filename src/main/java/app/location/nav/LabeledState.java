/*
 * A list item named by a final tag; its active flag starts false and can be changed later.
 */
package app.location.nav;

import app.grid.ListItem;

public abstract class LabeledState implements ListItem {
    public final String tag;

    public boolean active;

    public LabeledState(String tag) {
        this.tag = tag;
        active = false;
    }
}
