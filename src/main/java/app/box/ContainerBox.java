/*
 * Wraps a BoxContent as a Box whose getType always reports one fixed integer type code.
 */
package app.box;

import app.util2.BoxContent;

public final class ContainerBox implements Box {
    public final BoxContent content;

    public ContainerBox(BoxContent content) {
        this.content = content;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
