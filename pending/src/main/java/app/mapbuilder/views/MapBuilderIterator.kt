/*
 * Walks the occupied slots of a MapBuilder from 0 up to map.k and yields one of three things
 * chosen by kind: an entry view, the key from map.f, or the value from map.g. A slot is skipped
 * while map.h holds a negative number there, and skipEmptySlots runs at construction and after
 * every next, so index always rests on an occupied slot or at map.k. remove deletes the last
 * returned slot through map.l and then re-reads map.m, so the iterator's own removals do not make
 * it throw.
 */
package app.mapbuilder.views

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException
import kotlin.collections.builders.MapBuilder

// kind 0 iterates entries, 1 keys, any other value iterates values
class MapBuilderIterator<out T>(
    val map: MapBuilder<*, *>,
    val kind: Int
) : MutableIterator<T> {

    var index: Int = 0
    var lastReturned: Int = -1
    var expectedModCount: Int = map.m

    init {
        // Moves past leading empty slots so that hasNext is already correct before the first next
        // call.
        skipEmptySlots()
    }

    override fun hasNext(): Boolean = index < map.k

    fun checkForComodification() {
        if (map.m != expectedModCount) throw ConcurrentModificationException()
    }

    fun skipEmptySlots() {
        val length = map.k
        while (index < length && map.h[index] < 0) {
            index++
        }
    }

    override fun remove() {
        checkForComodification()
        // A second remove without a next in between fails here, because lastReturned goes back to
        // -1 after each removal.
        check(lastReturned != -1) { "Call next() before removing element from the iterator." }

        map.c()
        map.l(lastReturned)
        lastReturned = -1
        expectedModCount = map.m
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkForComodification()
        if (index >= map.k) throw NoSuchElementException()
        lastReturned = index++
        val result = when(kind) {
            // Entries are live views on the slot, so a later map.m change makes a kept entry throw
            // when it is read.
            0 -> MapBuilderEntry(map as MapBuilder<Any?, Any?>, lastReturned)
            1 -> map.f[lastReturned]
            else -> map.g!![lastReturned]
        }
        skipEmptySlots()
        return result as T
    }
}
