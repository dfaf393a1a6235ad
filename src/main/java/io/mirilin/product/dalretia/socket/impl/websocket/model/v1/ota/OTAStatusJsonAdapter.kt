/*
 * Reads and writes OTAStatus as a JSON object with status_code, generated_time and extra, and
 * routes the extra value through the OTAStatusExtra adapter. fromJson walks the keys in any order,
 * skips unknown ones, and builds the result from whatever was found, leaving absent fields null.
 * toJson refuses a null OTAStatus and otherwise writes the three keys in a fixed order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ota

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OTAStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OTAStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
            "extra")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "statusCode")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "generatedTime")

    private val nullableOTAStatusExtraAdapter: JsonAdapter<OTAStatusExtra?> =
            moshi.adapter(OTAStatusExtra::class.java, emptySet(), "extra")

    override fun toString(): String = "GeneratedJsonAdapter(${"OTAStatus"})"

    override fun fromJson(reader: JsonReader): OTAStatus {
        var statusCode: Int? = null
        var generatedTime: Long? = null
        var extra: OTAStatusExtra? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> generatedTime = nullableLongAdapter.fromJson(reader)
                // A JSON null here yields a null extra. An extra object without uuid makes the
                // nested adapter throw, and that fails the whole OTAStatus parse rather than only
                // this field.
                2 -> extra = nullableOTAStatusExtraAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OTAStatus(
                statusCode = statusCode,
                generatedTime = generatedTime,
                extra = extra
        )
    }

    /**
     * The extra object is written through the same nested adapter, so its keys come out as uuid
     * and err.
     */
    override fun toJson(writer: JsonWriter, value_: OTAStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.name("generated_time")
        nullableLongAdapter.toJson(writer, value_.generatedTime)
        writer.name("extra")
        nullableOTAStatusExtraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
