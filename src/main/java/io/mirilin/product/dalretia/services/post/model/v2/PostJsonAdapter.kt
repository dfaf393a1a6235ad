/*
 * Converts Post to and from JSON with five required keys: id, name and icon as strings,
 * publishedAt as a primitive long and format as a PostFormat. Each value type gets its own adapter
 * from Moshi, once, when the adapter is built. fromJson accepts the keys in any order, stores them
 * in nullable locals and skips unknown ones. It builds the Post only if all five keys were seen.
 * toJson writes the keys in the order they are declared.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostJsonAdapter(moshi: Moshi) : JsonAdapter<Post>() {
    /**
     * The position of each name in this list is the number selectName returns, so reordering the
     * names here means reordering the when branches in fromJson too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon", "publishedAt",
            "format")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Asking for the primitive long type matches the non-null publishedAt field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "publishedAt")

    private val postFormatAdapter: JsonAdapter<PostFormat> =
            moshi.adapter(PostFormat::class.java, emptySet(), "format")

    public override fun fromJson(reader: JsonReader): Post {
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        // Boxed and nullable, so that null means the key has not been read yet.
        var publishedAt: Long? = null
        var format: PostFormat? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                        reader)
                3 -> publishedAt = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("publishedAt", "publishedAt", reader)
                4 -> format = postFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
                        "format", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws a missing-property error that names it. The checks run in
        // constructor-argument order, so an object missing both id and format reports id.
        return Post(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
                        reader),
                format = format ?: throw Util.missingProperty("format", "format", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Post?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("publishedAt")
        longAdapter.toJson(writer, value_.publishedAt)
        writer.name("format")
        postFormatAdapter.toJson(writer, value_.format)
        writer.endObject()
    }

    /**
     * 26 is the label's length: 21 prefix characters, 4 for Post and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Post").append(')')
    }
}
