/*
 * Maps Ethernet to a JSON object with the keys eth0, usbeth0 and usbeth1, each holding an
 * EthernetConfig or null. A single nested adapter from Moshi handles all three values. fromJson
 * leaves any key missing from the input as null and always calls the constructor with all three,
 * so it keeps no presence mask. toJson writes the three keys in fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EthernetJsonAdapter(moshi: Moshi) : JsonAdapter<Ethernet>() {

    /**
     * The order here fixes the branch numbers 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eth0", "usbeth0",
        "usbeth1"
    )
    /**
     * This adapter is shared by all three keys; "eth0" only names a property for Moshi's messages.
     */
    private val nullableEthernetConfigAdapter: JsonAdapter<EthernetConfig?> = moshi.adapter(
        EthernetConfig::class.java,
        emptySet(),
        "eth0"
    )

    override fun fromJson(reader: JsonReader): Ethernet {
        var eth0: EthernetConfig? = null
        var usbeth0: EthernetConfig? = null
        var usbeth1: EthernetConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    eth0 = nullableEthernetConfigAdapter.fromJson(reader)
                }

                1 -> {
                    usbeth0 = nullableEthernetConfigAdapter.fromJson(reader)
                }

                2 -> {
                    usbeth1 = nullableEthernetConfigAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An absent key and a key set to JSON null both give a null property here.
        return Ethernet(
            eth0 = eth0,
            usbeth0 = usbeth0,
            usbeth1 = usbeth1
        )
    }

    override fun toJson(writer: JsonWriter, value_: Ethernet?) {
        // Nulls are rejected, so nullable use requires nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eth0")
        nullableEthernetConfigAdapter.toJson(writer, value_.eth0)
        writer.name("usbeth0")
        nullableEthernetConfigAdapter.toJson(writer, value_.usbeth0)
        writer.name("usbeth1")
        nullableEthernetConfigAdapter.toJson(writer, value_.usbeth1)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Ethernet").append(')')
    }

}
