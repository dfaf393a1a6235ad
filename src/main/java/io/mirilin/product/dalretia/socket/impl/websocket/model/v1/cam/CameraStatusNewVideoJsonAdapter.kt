/*
 * Reads and writes CameraStatusNewVideo as a JSON object with the keys status_code, generated_time
 * and extra. Every field is nullable, so fromJson never fails on a missing or null field. It fills
 * locals in whatever key order arrives and passes them straight to the constructor, and toJson
 * writes the three keys back in a fixed order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.cam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

internal class CameraStatusNewVideoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraStatusNewVideo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
            "extra")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedTime")

    private val nullableExtraAdapter: JsonAdapter<Extra?> =
            moshi.adapter(Extra::class.java, emptySet(), "extra")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CameraStatusNewVideo)"
    }

    override fun fromJson(reader: JsonReader): CameraStatusNewVideo {
        var statusCode: Int? = null
        var generatedTime: Long? = null
        var extra: Extra? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options, or -1 for any other key, whose name and
            // value are then skipped; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> generatedTime = nullableLongAdapter.fromJson(reader)
                2 -> extra = nullableExtraAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent key and an explicit null both leave the field null; for example,
        // {"status_code":3} yields a null generatedTime and a null extra.
        return CameraStatusNewVideo(
                statusCode = statusCode,
                generatedTime = generatedTime,
                extra = extra
        )
    }

    override fun toJson(writer: JsonWriter, value: CameraStatusNewVideo?) {
        // A null value throws instead of writing JSON null, so nullable slots need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status_code")
        nullableIntAdapter.toJson(writer, value.statusCode)

        writer.name("generated_time")
        nullableLongAdapter.toJson(writer, value.generatedTime)

        writer.name("extra")
        nullableExtraAdapter.toJson(writer, value.extra)

        writer.endObject()
    }
}
