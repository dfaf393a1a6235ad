/*
 * Acts as a live map entry that reads its key from map.f and its value from map.g at a fixed slot
 * index instead of holding copies. It records map.m when created, and key, value and setValue each
 * compare map.m against that record first. Once map.m changes, those calls throw
 * ConcurrentModificationException, and so do equals, hashCode and toString, which read through key
 * and value.
 */
package app.mapbuilder.views

import java.util.ConcurrentModificationException
import kotlin.collections.builders.MapBuilder

class MapBuilderEntry<K, V>(val map: MapBuilder<K, V>, val index: Int) :
    MutableMap.MutableEntry<K, V> {
    val expectedModCount = map.m

    fun checkForComodification() {
        if (map.m != expectedModCount) throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
    }

    override fun equals(other: Any?): Boolean {
        // Any Map.Entry with an equal key and value counts as equal, including entries from other
        // map types. On a stale entry this throws, because it reads key and value.
        return if (other is Map.Entry<*, *> && other.key == key && other.value == value) true else false
    }

    override val key: K
        get() {
            checkForComodification()
            return map.f[index] as K
        }

    override val value: V
        get() {
            checkForComodification()
            return map.g!![index] as V
        }

    override fun hashCode(): Int {
        // A null key or value contributes 0 through Kotlin's Any?.hashCode(), so an entry null=5
        // hashes to 0 xor 5 = 5.
        val keyHashCode = key.hashCode()
        val valueHashCode = value.hashCode()
        return keyHashCode xor valueHashCode
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(newValue: V): V {
        checkForComodification()
        map.c()
        // When map.g is null, an array of nulls sized like map.f is built and stored back on the
        // map before the write, so the later map.g!! reads in value and in MapBuilderIterator find
        // an array.
        val values = map.g ?: run {
            val length = map.f.size
            require(length >= 0) { "capacity must be non-negative." }
            arrayOfNulls<Any?>(length) as Array<V>
        }.also {
            map.g = it
        }
        // Reads the old slot content before overwriting it, so the return value is the previous
        // value, or null when the array was just created.
        return values[index].also {
            values[index] = newValue
        }
    }

    override fun toString(): String = "$key=$value"
}
