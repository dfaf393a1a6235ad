/*
 * Converts Rj45EthernetWrapper to and from a JSON object whose single key, rj45Eth, holds an array
 * of port entries. Each array element is read and written by whatever adapter the Moshi instance
 * supplies for List<Rj45Ethernet>, so the rules for each entry come from that list adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Rj45EthernetWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<Rj45EthernetWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options .of("rj45Eth")

    private val listOfRj45EthernetAdapter: JsonAdapter<List<Rj45Ethernet>> = moshi
        .adapter(
            Types.newParameterizedType(List::class.java, Rj45Ethernet::class.java),
            emptySet(),
            "rj45Eth"
        )

    override fun fromJson(reader: JsonReader): Rj45EthernetWrapper {
        var list: List<Rj45Ethernet>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for rj45Eth throws here, while an empty array [] is accepted
                // and yields an empty list.
                0 -> list = listOfRj45EthernetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rj45Eth", "rj45Eth", reader)
                -1 -> {
                    // Any other key is skipped with its whole value, nested arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A body without rj45Eth, such as {}, fails here with missingProperty once the object is
        // closed.
        return Rj45EthernetWrapper(
            rj45Eth = list ?: throw Util.missingProperty("rj45Eth", "rj45Eth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Rj45EthernetWrapper?) {
        // A null wrapper is refused; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rj45Eth")
        listOfRj45EthernetAdapter.toJson(writer, value.rj45Eth)
        writer.endObject()

    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(Rj45EthernetWrapper)") }

}
