/*
 * Reads and writes StaStatus as a flat JSON object and delegates each of its three fields to the
 * Moshi adapter for that field's type. Parsing keeps only the last value seen for each known key
 * and returns a StaStatus even when every key is absent, in which case all three fields are null.
 * Serializing mirrors that layout, writing status_code, generated_time and extra in that order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StaStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StaStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
            "extra")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "statusCode")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "generatedTime")

    private val nullableExtraStaAdapter: JsonAdapter<ExtraSta?> =
            moshi.adapter(ExtraSta::class.java, emptySet(), "extra")

    override fun toString(): String = "GeneratedJsonAdapter(${"StaStatus"})"

    override fun fromJson(reader: JsonReader): StaStatus {
        var statusCode: Int? = null
        var generatedTime: Long? = null
        var extra: ExtraSta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the current key against options and returns its index. On -1 the
            // name stays in the reader, so both skipName and skipValue are needed to move past an
            // unknown key and whatever nested value it holds.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> generatedTime = nullableLongAdapter.fromJson(reader)
                2 -> extra = nullableExtraStaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StaStatus(
                statusCode = statusCode,
                generatedTime = generatedTime,
                extra = extra
        )
    }

    /**
     * Only a non-null StaStatus is accepted here. Callers with a nullable value must use the
     * nullSafe() wrapper named in the message, or they get this exception.
     */
    override fun toJson(writer: JsonWriter, value_: StaStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.name("generated_time")
        nullableLongAdapter.toJson(writer, value_.generatedTime)
        writer.name("extra")
        nullableExtraStaAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
