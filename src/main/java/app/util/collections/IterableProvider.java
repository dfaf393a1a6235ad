/*
 * Single-method contract for turning an arbitrary source object into an Iterable.
 */
package app.util.collections;

public interface IterableProvider {
    Iterable toIterable(Object source);
}
