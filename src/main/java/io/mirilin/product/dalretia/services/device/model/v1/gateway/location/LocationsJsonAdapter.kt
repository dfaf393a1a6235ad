/*
 * Converts Locations to and from a JSON object whose only recognised key, locations, holds an
 * array parsed by a Moshi List<Location> adapter. When the key is present, the primary constructor
 * is called directly. When it is absent, the adapter uses reflection to call the Kotlin
 * default-argument constructor, so the empty-list default applies. toJson always writes the
 * locations key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.location

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationsJsonAdapter(moshi: Moshi) : JsonAdapter<Locations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locations")

    private val listOfLocationAdapter: JsonAdapter<List<Location>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Location::class.java
        ), emptySet(), "locations"
    )

    @Volatile
    private var constructorRef: Constructor<Locations>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Locations)"
    }

    override fun fromJson(reader: JsonReader): Locations {
        reader.beginObject()
        // Bit mask of the properties that still need their default: it starts with all bits set,
        // and bit 0 is cleared once locations has been read.
        var mask0 = -1
        var locationsValue: List<Location>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locationsValue = listOfLocationAdapter.fromJson(reader)
                    if (locationsValue == null) {
                        throw Util.unexpectedNull("locations", "locations", reader)
                    } else {
                        // Masking with -2 clears only bit 0, so a present locations key turns -1
                        // into -2, which is 0xfffffffe.
                        mask0 = mask0 and -2
                    }
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffffe.toInt()) {
            Locations(
                locations = locationsValue as List<Location>
            )
        } else {
            // Missing properties fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<Locations> = constructorRef
                ?: Locations::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        // The looked-up constructor is cached in the volatile field, so later
                        // parses skip the reflective lookup.
                        constructorRef = it
                    }
            // The arguments are the value (null when the key was absent), the mask that tells
            // which parameters take their defaults, and the marker slot, passed as null.
            localConstructor.newInstance(locationsValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Locations?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("locations")
        listOfLocationAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
