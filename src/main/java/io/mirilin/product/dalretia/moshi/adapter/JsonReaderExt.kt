package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * Reads the value named by options[index] from the object at the reader's position through a
 * peek, leaving the reader where it was; null when the object has no such name.
 */
internal fun <T> JsonReader.selectAndFromJson(
    options: JsonReader.Options,
    index: Int,
    adapter: JsonAdapter<T>
): T? {
    peekJson().use { peek ->
        peek.beginObject()
        while (peek.hasNext()) {
            when (peek.selectName(options)) {
                index -> return adapter.fromJson(peek)
                -1 -> {
                    peek.skipName()
                    peek.skipValue()
                }
                else -> peek.skipValue()
            }
        }
    }
    return null
}

/**
 * Skips an unwanted entry of an object: its name when selectName left it unread, then its value.
 */
internal fun JsonReader.skipNameAndValue() {
    if (peek() == JsonReader.Token.NAME) skipName()
    skipValue()
}
