/*
 * Exposes a MapBuilder's values as a collection that reads through to the map. Its size is map.n,
 * contains uses containsValue, and iteration uses MapBuilderIterator with kind 2, which selects
 * values. add and addAll throw, while removals go through map.c(), map.i and map.l.
 */
package app.mapbuilder.views

import java.util.AbstractCollection
import kotlin.collections.builders.MapBuilder

class MapBuilderValues<V>(val map: MapBuilder<*, V>) : AbstractCollection<V>() {
    override val size: Int
        get() = map.n

    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()
    override fun clear() = map.clear()
    override fun contains(element: V): Boolean = map.containsValue(element)
    override fun isEmpty(): Boolean = map.isEmpty()
    override fun iterator(): MutableIterator<V> = MapBuilderIterator<V>(map, 2)

    override fun remove(element: V): Boolean {
        map.c()
        // Only the single slot returned by map.i is deleted, so if a=1 and b=1, one remove(1)
        // still leaves one entry holding 1.
        val index = map.i(element)
        if (index < 0) return false
        map.l(index)
        return true
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        map.c()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        map.c()
        return super.retainAll(elements)
    }
}
