/*
 * Converts PostUrl values to and from JSON objects through Moshi. fromJson walks the object keys
 * once against a fixed option list and builds PostUrl only after the closing brace. label may be
 * absent or null, but url must be present and non-null. toJson writes both keys, label first.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostUrlJsonAdapter(moshi: Moshi) : JsonAdapter<PostUrl>() {
    /**
     * Option indices 0 and 1 must stay in this order, because the branches in fromJson select by
     * position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "url")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(").append("PostUrl").append(')') }
    }

    override fun fromJson(reader: JsonReader): PostUrl {
        var label: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for url fails at once, before the rest of the object is
                // read.
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unmatched keys are skipped together with their values, so extra fields in
                    // the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostUrl(
            label = label,
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
