/*
 * Converts Rj45Ethernet to and from a flat JSON object keyed rj45Index, ipAddr, macAddr and mask.
 * Reading collects each recognised value into a nullable local and builds the object only after
 * the JSON object closes, so keys may arrive in any order. Writing emits the four keys in that
 * fixed order through the same two delegate adapters that reading uses.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Rj45EthernetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rj45Ethernet>() {
    /**
     * Position in this list fixes the index selectName returns, 0 for rj45Index up to 3 for mask;
     * reordering it without changing the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rj45Index",
        "ipAddr",
        "macAddr",
        "mask"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "rj45Index")

    /**
     * One shared adapter reads and writes all three string fields: ipAddr, macAddr and mask.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ipAddr")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(Rj45Ethernet)") }

    override fun fromJson(reader: JsonReader): Rj45Ethernet {
        var rj45Index: Int? = null
        var ipAddr: String? = null
        var macAddr: String? = null
        var mask: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for any known key throws at once via unexpectedNull; a key
                // that appears twice keeps its last value.
                0 -> rj45Index = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rj45Index", "rj45Index", reader)
                1 -> ipAddr = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ipAddr", "ipAddr", reader)
                2 -> macAddr = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("macAddr", "macAddr", reader)
                3 -> mask = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mask", "mask", reader)
                -1 -> {
                    // Unknown keys, such as an extra "speed":5, need both name and value skipped
                    // so the loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are reported only here, after endObject; with several missing, the first in
        // rj45Index, ipAddr, macAddr, mask order is the one named.
        return Rj45Ethernet(
            rj45Index = rj45Index ?: throw Util.missingProperty("rj45Index", "rj45Index",
                reader),
            ipAddr = ipAddr ?: throw Util.missingProperty("ipAddr", "ipAddr", reader),
            macAddr = macAddr ?: throw Util.missingProperty("macAddr", "macAddr", reader),
            mask = mask ?: throw Util.missingProperty("mask", "mask", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Rj45Ethernet?) {
        // Writing a null value is refused; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer .beginObject()
        writer .name("rj45Index")
        this.intAdapter.toJson(writer, value.rj45Index)
        writer .name("ipAddr")
        this.stringAdapter.toJson(writer, value.ipAddr)
        writer .name("macAddr")
        this.stringAdapter.toJson(writer, value.macAddr)
        writer .name("mask")
        this.stringAdapter.toJson(writer, value.mask)
        writer.endObject()

    }
}
