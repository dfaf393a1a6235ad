/*
 * Base iterator whose remove always throws UnsupportedOperationException, whatever kind holds;
 * ImmutableListIterator passes 0.
 */
package app.bridge;

import java.util.Iterator;

public abstract class IteratorBase implements Iterator {
    public final int kind;

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IteratorBase(int kind) {
        this.kind = kind;
    }
}
