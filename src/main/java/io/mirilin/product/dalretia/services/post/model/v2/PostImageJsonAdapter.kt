/*
 * Converts PostImage to and from JSON with two required string keys, previewImageUrl and
 * originalContentUrl. fromJson scans the object, puts each value into a nullable local and skips
 * unknown keys. It checks for absent keys only after endObject. toJson writes both keys in a fixed
 * order through the one String adapter.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostImageJsonAdapter(moshi: Moshi) : JsonAdapter<PostImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("previewImageUrl", "originalContentUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "previewImageUrl")

    public override fun fromJson(reader: JsonReader): PostImage {
        var previewImageUrl: String? = null
        var originalContentUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws JsonDataException right away and is never
                // stored.
                0 -> previewImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewImageUrl", "previewImageUrl", reader)
                1 -> originalContentUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalContentUrl", "originalContentUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input reaches this point as null and fails as a missing property.
        // For example, {"previewImageUrl":"a"} fails on originalContentUrl.
        return PostImage(
                previewImageUrl = previewImageUrl ?: throw Util.missingProperty("previewImageUrl", "previewImageUrl", reader),
                originalContentUrl = originalContentUrl ?: throw Util.missingProperty("originalContentUrl", "originalContentUrl", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PostImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previewImageUrl")
        stringAdapter.toJson(writer, value_.previewImageUrl)
        writer.name("originalContentUrl")
        stringAdapter.toJson(writer, value_.originalContentUrl)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the label's length: 21 characters of prefix, 9 for PostImage and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PostImage").append(')')
    }
}
