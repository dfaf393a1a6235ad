/*
 * Holds one type at a fixed position. size is always 1, get returns the type only for that
 * position and null otherwise, set throws, and iteration yields the type once through a mode-0
 * SingleItemIterator.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.h_2;

import java.util.Iterator;

/**
 * Implementation of {@link TypeList} holding one type at a single index.
 */
public final class SingleTypeList extends TypeList {

    public final int index;
    public final h_2 type;

    public SingleTypeList(int i, h_2 type) {
        this.type = type;
        this.index = i;
    }

    @Override
    public final Iterator iterator() {
        return new SingleItemIterator(this, 0);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final void set(int index, h_2 element) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        // Example: built with index 2, get(2) returns the type while get(0) returns null even
        // though size is 1.
        if (index == this.index) {
            return this.type;
        } else {
            return null;
        }
    }
}
