/*
 * Common contract for the index-addressed type containers; iterator, size, set and get are all
 * left to subclasses such as EmptyTypeList and SingleTypeList.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.h_2;

import markers.MappedIterator;

import java.util.Iterator;

/**
 * Read-only container of types addressed by index.
 */
public abstract class TypeList implements Iterable, MappedIterator {

    @Override
    public abstract Iterator iterator();

    public abstract int size();

    public abstract void set(int index, h_2 element);

    public abstract Object get(int index);

}
