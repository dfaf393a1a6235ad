/*
 * Converts StaModeData to and from JSON where every field is optional. fromJson leaves any field
 * that is missing or null as null. An object like {"status":"connect_failed"} has only unknown
 * names, so it yields all three fields as null. toJson writes all three names in a fixed order.
 */
package io.mirilin.product.dalretia.socket.model.stamode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StaModeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StaModeData>() {
    private val options: Options =
        Options.of(
            "ssid",
            "ip",
            "rssi",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "ssid",
        )

    /**
     * javaObjectType asks for the boxed Integer adapter, so rssi can hold null.
     */
    private val rssiAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "rssi",
        )

    override fun fromJson(reader: JsonReader): StaModeData {
        var ssid: String? = null
        var ip: String? = null
        var rssi: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There are no null checks here: an explicit JSON null simply stores null.
                0 -> ssid = stringAdapter.fromJson(reader)
                1 -> ip = stringAdapter.fromJson(reader)
                2 -> rssi = rssiAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys such as "status" are consumed here, both name and value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StaModeData(
            ssid = ssid,
            ip = ip,
            rssi = rssi,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StaModeData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssid")
        stringAdapter.toJson(
            writer,
            value.ssid,
        )
        writer.name("ip")
        stringAdapter.toJson(
            writer,
            value.ip,
        )
        // A null rssi is written as JSON null; whether that pair appears in the output depends on
        // the writer's serializeNulls setting.
        writer.name("rssi")
        rssiAdapter.toJson(
            writer,
            value.rssi,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StaModeData)"
}
