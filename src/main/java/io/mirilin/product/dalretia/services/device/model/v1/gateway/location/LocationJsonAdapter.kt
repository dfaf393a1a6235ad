/*
 * Converts Location objects to and from JSON objects with exactly the keys city and locationKey,
 * reading both through one shared String adapter. fromJson walks the object key by key, skips
 * unknown keys, and fails when either key is null or absent. toJson writes the two keys in a fixed
 * order. The selected flag is never read or written, so parsed locations start unselected.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    private val options: JsonReader.Options = JsonReader.Options.of("city", "locationKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")

    @Volatile
    private var constructorRef: Constructor<Location>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Location)"
    }

    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()
        var cityValue: String? = null
        var locationKeyValue: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; for -1 both
            // the name and the value are skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cityValue = stringAdapter.fromJson(reader)
                    if (cityValue == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }
                1 -> {
                    locationKeyValue = stringAdapter.fromJson(reader)
                    if (locationKeyValue == null) {
                        throw Util.unexpectedNull("locationKey", "locationKey", reader)
                    }
                }
            }
        }
        reader.endObject()

        // A key seen with null has already failed as unexpectedNull, while a key never seen is
        // still null here and fails as missingProperty; for example, {"city":"X"} throws for
        // locationKey.
        return Location(
            city = cityValue ?: throw Util.missingProperty("city", "city", reader),
            locationKey = locationKeyValue ?: throw Util.missingProperty("locationKey", "locationKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        // Nulls are rejected here, so callers that want to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("locationKey")
        stringAdapter.toJson(writer, value_.locationKey)
        writer.endObject()
    }
}
