/*
 * Maps Usb2EthernetStatus onto a JSON object keyed status_code, generated_time and extra. The int
 * and long sub-adapters cover the first two keys, and the ExtraUsb2Ethernet adapter from the same
 * Moshi instance covers the payload. fromJson tolerates missing, null and unknown keys and leaves
 * absent values null, while toJson emits all three names in a fixed order for any non-null value.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Usb2EthernetStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Usb2EthernetStatus>() {
    /**
     * The keys are matched by exact string, so a differently spelled key such as statusCode falls
     * to the -1 branch and is discarded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
            "extra")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "statusCode")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "generatedTime")

    private val nullableExtraUsb2EthernetAdapter: JsonAdapter<ExtraUsb2Ethernet?> =
            moshi.adapter(ExtraUsb2Ethernet::class.java, emptySet(), "extra")

    override fun toString(): String = "GeneratedJsonAdapter(${"Usb2EthernetStatus"})"

    override fun fromJson(reader: JsonReader): Usb2EthernetStatus {
        var statusCode: Int? = null
        var generatedTime: Long? = null
        var extra: ExtraUsb2Ethernet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Because the boxed-type adapters accept JSON null, {"status_code":null} leaves
                // statusCode null. A non-numeric value such as a string makes the sub-adapter
                // throw, and that aborts the whole parse.
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> generatedTime = nullableLongAdapter.fromJson(reader)
                2 -> extra = nullableExtraUsb2EthernetAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Usb2EthernetStatus(
                statusCode = statusCode,
                generatedTime = generatedTime,
                extra = extra
        )
    }

    /**
     * Each field is passed to its sub-adapter even when null, and the writer's serializeNulls
     * setting then decides whether that key appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: Usb2EthernetStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.name("generated_time")
        nullableLongAdapter.toJson(writer, value_.generatedTime)
        writer.name("extra")
        nullableExtraUsb2EthernetAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
