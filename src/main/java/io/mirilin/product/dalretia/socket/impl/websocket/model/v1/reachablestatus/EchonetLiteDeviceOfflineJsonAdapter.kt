/*
 * Converts EchonetLiteDeviceOffline to and from a JSON object with status_code, generated_time and
 * extra. It differs from the plain status adapters only in decoding extra as an OfflineExtra. The
 * delegate adapters are resolved once at construction. fromJson collects values in any key order
 * and builds the object at the end, and toJson writes the three names in a fixed order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantExplicitType")
class EchonetLiteDeviceOfflineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EchonetLiteDeviceOffline>() {
    /**
     * 46 equals the result's length: 21 prefix characters, 24 for the class name and one
     * parenthesis.
     */
    public override fun toString(): String = 
            buildString(46) { append("GeneratedJsonAdapter(").append("EchonetLiteDeviceOffline").append(')') }
    /**
     * The when branches in fromJson match these positions, 0 to 2, as returned by selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status_code", 
            "generated_time", 
            "extra")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedTime")

    /**
     * Asking for OfflineExtra, not Extra, gives an object of the type the constructor's extra
     * parameter requires, with the nested fields decoded by that class's own mapping.
     */
    private val nullableOfflineExtraAdapter: JsonAdapter<EchonetLiteDeviceOffline.OfflineExtra?> =
        moshi.adapter(EchonetLiteDeviceOffline.OfflineExtra::class.java, emptySet(), "extra")

    /**
     * Any absent key leaves its value null, so {} gives an instance with null statusCode,
     * generatedTime and extra. A repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): EchonetLiteDeviceOffline {
        var statusCode: Int? = null
        var generatedTime: Long? = null
        var extra: EchonetLiteDeviceOffline.OfflineExtra? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> generatedTime = nullableLongAdapter.fromJson(reader)
                2 -> extra = nullableOfflineExtraAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops an unlisted key together with its entire value so parsing continues at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EchonetLiteDeviceOffline(
            statusCode = statusCode,
            generatedTime = generatedTime,
            extra = extra
        )
    }

    override fun toJson(writer: JsonWriter, value_: EchonetLiteDeviceOffline?) {
        // Fails on a direct null. Use the nullSafe() wrapper to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null values. The writer's serializeNulls setting decides
        // whether those pairs appear.
        writer.name("status_code")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.name("generated_time")
        nullableLongAdapter.toJson(writer, value_.generatedTime)
        writer.name("extra")
        nullableOfflineExtraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
