/*
 * Parses and writes AppContactInfo as a JSON object with type and link fields. Neither field has a
 * default. An explicit null throws unexpectedNull during reading, and a field still absent after
 * the object closes throws missingProperty. type is checked before link, so a body lacking both
 * reports type. Unknown keys are skipped, and toJson always writes both fields.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppContactInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppContactInfo>() {
    /**
     * The when branches rely on this order: type is 0 and link is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "link")
    private val nDContactTypeAdapter: JsonAdapter<NDContactType> = moshi.adapter(NDContactType::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")
    override fun fromJson(reader: JsonReader): AppContactInfo {
        var type: NDContactType?
        var string: String?
        string = null
        reader.beginObject()
        type = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nDContactTypeAdapter.fromJson(reader)
                    if (type == null) {
                        // Null is rejected at the point it is read, so the error carries the
                        // reader's current path.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    string = stringAdapter.fromJson(reader)
                    if (string == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The required fields are checked only after endObject, so the whole object is consumed
        // first. If a key repeats, the last value read wins.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (string != null) {
            return AppContactInfo(type, string)
        } else {
            throw Util.missingProperty("link", "link", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppContactInfo?) {
        if (value_ == null) {
            // A null root value is refused; wrap the adapter with nullSafe to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nDContactTypeAdapter.toJson(writer, value_.type)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppContactInfo)"
    }
}
