/*
 * Maps a JSON object holding a single services array to NDServiceGroups and back. fromJson reads
 * the array through a list adapter obtained from Moshi, which handles each NDService element. It
 * ignores any other keys and requires the array to be present and non-null. toJson refuses a null
 * value and writes the one services name followed by the list.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import app.util.AppUtils
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The generated json adapter for [NDServiceGroups].
 */
class NDServiceGroupsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDServiceGroups>() {

    /**
     * With a single entry, selectName yields 0 for services and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("services")

    private val listOfNDServiceAdapter: JsonAdapter<List<NDService>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            NDService::class.java), emptySet(), "services")

    /**
     * The integer 37 equals the character count of the label string.
     */
    override fun toString(): String = AppUtils.prefixWithInt(37, "GeneratedJsonAdapter(NDServiceGroups)")

    override fun fromJson(reader: JsonReader): NDServiceGroups {
        var services: List<NDService>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A services key whose value is JSON null fails here, while an absent key
                    // fails below.
                    services = listOfNDServiceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("services", "services", reader)
                }
            }
        }
        reader.endObject()
        // An object without services, such as {}, throws missingProperty here; an empty array []
        // is accepted and gives an empty list.
        return NDServiceGroups(
            services = services ?: throw Util.missingProperty("services", "services", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: NDServiceGroups?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("services")
        listOfNDServiceAdapter.toJson(writer, value_.services)
        writer.endObject()
    }
}
