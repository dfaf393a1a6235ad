/*
 * Presents a MapBuilder either as its entry set (kind 0) or as its key set, with each method
 * switching on kind. Both report map.n as their size, reject add and addAll, and pass clear,
 * isEmpty and key lookup through to the map. Single removals call map.c(), find the slot with
 * map.h and delete it with map.l. The bulk removals call map.c() and then fall back to
 * AbstractSetBase. Iteration returns a MapBuilderIterator of the matching kind.
 */
package app.mapbuilder.views

import kotlin.collections.builders.MapBuilder
import util.AbstractSetBase

// kind 0 is the entry set, any other value the key set
class MapBuilderKeySet<E>(val map: MapBuilder<Any?, Any?>, val kind: Int) :
    AbstractSetBase(0) {
    override val size: Int
        get() = when(kind) {
            0 -> map.n
            else -> map.n
        }

    override fun add(element: E): Boolean = when(kind) {
        0 -> throw UnsupportedOperationException()
        else -> throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean = when(kind) {
        0 -> throw UnsupportedOperationException()
        else -> throw UnsupportedOperationException()
    }

    override fun clear() {
        map.clear()
    }

    override fun contains(element: E): Boolean = when(kind) {
        // Only Map.Entry values can be members of the entry set, so any other element is false
        // without asking the map.
        0 -> (element is Map.Entry<*, *>) && map.f(element)
        else -> map.containsKey(element)
    }

    override fun containsAll(elements: Collection<E>) : Boolean = when(kind) {
        0 -> map.e(elements)
        else -> super.containsAll(elements)
    }

    override fun isEmpty(): Boolean = when(kind) {
        0 -> map.isEmpty()
        else -> map.isEmpty()
    }

    override fun iterator(): MutableIterator<E> = when(kind) {
        0 -> MapBuilderIterator<E>(map, 0)
        else -> MapBuilderIterator<E>(map, 1)
    }

    override fun remove(element: E): Boolean = when(kind) {
        0 -> {
            // An entry is removed only when its key is found and the stored value equals its
            // value. For example, if the map holds a=1, removing entry a=2 returns false and
            // leaves the map unchanged, while a=1 deletes the slot.
            if (element !is Map.Entry<*, *>) false
            else {
                val entry = element as Map.Entry<*, *>
                map.c()
                val index = map.h(entry.key)
                if (index < 0) false
                else if (map.g!![index] == entry.value) {
                    map.l(index)
                    true
                } else false
            }
        }
        else -> {
            // Here the key alone decides, and any non-negative slot from map.h is deleted whatever
            // value it holds.
            map.c()
            val index = map.h(element)
            if (index < 0) false
            else {
                map.l(index)
                true
            }
        }
    }

    override fun removeAll(elements: Collection<E>): Boolean = when(kind) {
        0 -> {
            // map.c() runs before the delegation, so it is reached even when elements is empty or
            // nothing matches.
            map.c()
            super.removeAll(elements)
        }
        else -> {
            map.c()
            super.removeAll(elements)
        }
    }

    override fun retainAll(elements: Collection<E>): Boolean = when(kind) {
        0 -> {
            map.c()
            super.retainAll(elements)
        }
        else -> {
            map.c()
            super.retainAll(elements)
        }
    }
}
