/*
 * Reads and writes NDServiceCategory as a JSON object with the keys service and functional,
 * sharing one Moshi list-of-strings adapter. Reading keeps the last value seen for each known key
 * and skips other keys. It builds the object only when both keys appeared. Writing emits both keys
 * in that order and rejects a null value.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NDServiceCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDServiceCategory>() {

    /**
     * selectName returns the position in this list, so 0 maps to service and 1 to functional.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service", "functional")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "service")

    override fun fromJson(reader: JsonReader): NDServiceCategory {
        var service: List<String>? = null
        var functional: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 marks an unknown name, and skipping both its name and its value lets
            // extra keys pass without failing the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    service = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("service", "service", reader)
                }
                1 -> {
                    functional = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("functional", "functional", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, while an explicit JSON null
        // already threw unexpectedNull while reading.
        return NDServiceCategory(
            service = service ?: throw Util.missingProperty("service", "service", reader),
            functional = functional ?: throw Util.missingProperty("functional", "functional", reader)
        )
    }

    override fun toJson(writer: JsonWriter, _value: NDServiceCategory?) {
        val value = _value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("service")
        listOfStringAdapter.toJson(writer, value.service)
        writer.name("functional")
        listOfStringAdapter.toJson(writer, value.functional)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NDServiceCategory").append(')')
    }
}
