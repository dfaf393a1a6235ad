/*
 * Holds no types at all and is shared through the EMPTY instance: size is zero, get returns null
 * for every index, set throws IllegalStateException, and iteration hands out an EmptyTypeIterator.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.h_2;

import java.util.Iterator;

/**
 * Empty list of types.
 */
public final class EmptyTypeList extends TypeList {

    public static final EmptyTypeList EMPTY = new EmptyTypeList();

    @Override
    public final Iterator iterator() {
        return new EmptyTypeIterator();
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final void set(int index, h_2 element) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        return null;
    }
}
