/*
 * Iterator that yields exactly one element, the map's element field, and then reports exhaustion.
 * The map's mod count is captured at construction, and next and remove compare the map's current
 * count against it, throwing ConcurrentModificationException when they differ. remove clears the
 * whole map rather than removing a single entry.
 */
package app.util.collections;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CheckedIterator implements Iterator {
    public boolean consumed;
    public final ModCountedHashMap map;
    public final int expectedModCount;

    public CheckedIterator(ModCountedHashMap map) {
        this.map = map;
        // The baseline is fixed at construction, so any change to the map before next or remove is
        // detected.
        this.expectedModCount = ModCountedHashMap.initialModCount(map);
    }

    public final void checkModCount() {
        if (ModCountedHashMap.currentModCount(this.map) != this.expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " + ModCountedHashMap.reportedModCount(this.map) + "; expected: " + this.expectedModCount);
        }
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            // consumed is set before the check, so an iterator that throws here still reports
            // hasNext as false afterwards.
            this.consumed = true;
            checkModCount();
            return this.map.element;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        checkModCount();
        this.map.clear();
    }
}
