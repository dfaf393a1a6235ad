/*
 * Read-only ListIterator over a zzat list that moves a cursor in both directions and reads
 * elements through the list's get. add, set and remove all throw UnsupportedOperationException.
 */
package app.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode.zzat;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends IteratorBase implements ListIterator {
    /**
     * Taken once in the constructor, so hasNext compares against this snapshot and not the list's
     * current size.
     */
    public final int size;
    /**
     * Cursor sits between elements, from 0 to size. nextIndex returns it and previousIndex returns
     * one less, so -1 at the start.
     */
    public int        index;
    public final zzat list;

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return getItem(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final int nextIndex() {
        return this.index;
    }

    /**
     * Steps back before reading: from index 2 it moves to 1 and returns item 1, so a following
     * next() returns that same item again.
     */
    @Override // java.util.ListIterator, java.util.Iterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return getItem(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    public ImmutableListIterator(zzat zzat, int i) {
        super(0);
        int size2 = zzat.size();
        // A start equal to size is allowed and places the cursor after the last element, where
        // hasNext is false.
        if (i >= 0 && i <= size2) {
            this.size = size2;
            this.index = i;
            this.list = zzat;
        } else {
            throw new IndexOutOfBoundsException(com.google.android.gms.internal.mlkit_common.d_2.G(i, size2, "index"));
        }
    }
}
