/*
 * Walks a zzo by index in both directions, reading each element through get, and rejects add and
 * set with UnsupportedOperationException. The size is read once at construction. position is the
 * cursor between elements: next reads at position and then advances, while previous steps back and
 * then reads.
 */
package app.collect;

import app.bridge.IteratorBase;

import util.DimensionUtils;

import com.google.android.gms.internal.mlkit_vision_common.zzo;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends IteratorBase implements ListIterator<Object> {
    public final zzo list;
    /**
     * Fixed when the iterator is built, so every bound check uses this snapshot rather than asking
     * the zzo again.
     */
    public final int size;
    public int position;

    public ReadOnlyListIterator(zzo list, int index) {
        super(1);
        int size = list.size();
        // The cursor may sit after the last element, so 0 to size inclusive is allowed; with size
        // 3, index 3 is accepted while 4 or -1 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(DimensionUtils.formatIndexMessage(index, size, "index"));
        }
        this.size = size;
        this.position = index;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return elementAt(this.position++);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return elementAt(--this.position);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start, as ListIterator requires.
        return this.position - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
