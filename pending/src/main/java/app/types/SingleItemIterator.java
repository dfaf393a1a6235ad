/*
 * Yields one element and is then exhausted: pending starts true, and the first next clears it.
 * With index 0 the value is taken as a SingleTypeList and its type is yielded. Any other index
 * yields the value itself. remove always throws, and only the message differs by index.
 */
package app.types;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedIterator;

public final class SingleItemIterator implements Iterator, MappedIterator {

    public final int index;
    /**
     * Stays true until next has handed out the element; any later next throws
     * NoSuchElementException.
     */
    public boolean pending;
    public final Object value;

    public SingleItemIterator(Object obj, int i) {
        this.index = i;
        this.value = obj;
        this.pending = true;
    }

    @Override
    public final boolean hasNext() {
        switch (this.index) {
            case 0:
                return this.pending;

            default:
                return this.pending;
        }
    }

    @Override
    public final Object next() {
        Object obj0 = null;
        switch (this.index) {
            case 0:
                if (this.pending) {
                    this.pending = false;
                    // An index-0 iterator built around anything but a SingleTypeList fails here
                    // with ClassCastException.
                    obj0 = ((SingleTypeList) this.value).type;
                } else {
                    throw new NoSuchElementException();
                }
                break;

            default:
                if (this.pending) {
                    this.pending = false;
                    obj0 = this.value;
                } else {
                    throw new NoSuchElementException();
                }
                break;
        }

        return obj0;
    }

    @Override
    public final void remove() {
        switch (this.index) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            default:
                throw new UnsupportedOperationException();
        }
    }
}
