/*
 * Converts NetSettingResultData to and from a JSON object with the keys status_code,
 * generated_time and extra, and hands each value to a sub-adapter that Moshi supplies for its
 * type. fromJson collects the three values into local variables while it walks the object, and it
 * builds the result only after endObject, so the order of keys in the input does not matter.
 * toJson always writes the same three names in a fixed order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetSettingResultDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetSettingResultData>() {
    /**
     * The position of each name here is the number the when branches in fromJson match on: 0 is
     * status_code, 1 is generated_time and 2 is extra. Reordering this list means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status_code",
            "generated_time", "extra")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "statusCode")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "generatedTime")

    private val nullableExtraNetSettingResultAdapter: JsonAdapter<ExtraNetSettingResult?> =
            moshi.adapter(ExtraNetSettingResult::class.java, emptySet(), "extra")

    override fun toString(): String = "GeneratedJsonAdapter(${"NetSettingResultData"})"

    override fun fromJson(reader: JsonReader): NetSettingResultData {
        var statusCode: Int? = null
        var generatedTime: Long? = null
        var extra: ExtraNetSettingResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1 and leaves its name unread, which is why skipName comes
            // before skipValue. A key that never appears leaves its variable null. A repeated key
            // overwrites the earlier value, so {"status_code":1,"status_code":2} yields 2.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> generatedTime = nullableLongAdapter.fromJson(reader)
                2 -> extra = nullableExtraNetSettingResultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetSettingResultData(
                statusCode = statusCode,
                generatedTime = generatedTime,
                extra = extra
        )
    }

    /**
     * Whether a null field is written as null or dropped together with its name depends on the
     * writer's serializeNulls setting, not on this method.
     */
    override fun toJson(writer: JsonWriter, value_: NetSettingResultData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.name("generated_time")
        nullableLongAdapter.toJson(writer, value_.generatedTime)
        writer.name("extra")
        nullableExtraNetSettingResultAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
