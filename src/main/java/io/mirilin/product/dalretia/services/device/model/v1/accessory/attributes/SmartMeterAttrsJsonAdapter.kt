/*
 * Reads and writes SmartMeterAttrs as a JSON object of four fields, all optional on input because
 * the class declares defaults. fromJson records in a bit mask which fields appeared. When all four
 * did, it calls the primary constructor directly. Otherwise it looks up, via reflection, the
 * constructor that takes the mask, so that absent parameters take their declared defaults. toJson
 * always writes all four names.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SmartMeterAttrsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmartMeterAttrs>() {

    @Volatile
    private var constructorRef: Constructor<SmartMeterAttrs>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("skin", "errorCode", "selreTia", "isChartReverse")

    private val skinAdapter: JsonAdapter<SmartMeterAttrs.Skin> =
        moshi.adapter(SmartMeterAttrs.Skin::class.java, emptySet(), "skin")

    /**
     * Shared by errorCode and selreTia, which have the same nullable String type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    private val nullableChartDisplayAdapter: JsonAdapter<SmartMeterAttrs.ChartDisplay?> =
        moshi.adapter(SmartMeterAttrs.ChartDisplay::class.java, emptySet(), "isChartReverse")

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(SmartMeterAttrs)") }

    override fun fromJson(reader: JsonReader): SmartMeterAttrs {
        reader.beginObject()
        var skin: SmartMeterAttrs.Skin? = null
        var errorCode: String? = null
        var selreTia: String? = null
        var isChartReverse: SmartMeterAttrs.ChartDisplay? = null
        // A set bit marks a constructor parameter that was not read and keeps its default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // skin is the only field that rejects an explicit null. The other three accept
                    // null and still clear their bit, so "errorCode": null counts as present.
                    skin =
                        skinAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "skin",
                                "skin",
                                reader,
                            )
                    // Bit n is cleared for the option at index n, which matches the constructor
                    // parameter position. For an object with only "skin", the mask becomes
                    // 0xffffffff and 0xfffffffe, giving 0xfffffffe.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    selreTia = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    isChartReverse = nullableChartDisplayAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff0 means all four low bits are cleared, so every field was present.
        // For example, missing only selreTia leaves the mask at 0xfffffff4, and the else path
        // runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            // The cast of skin cannot fail here, because bit 0 is cleared only after skin has
            // received a non-null value.
            SmartMeterAttrs(
                skin = skin as SmartMeterAttrs.Skin,
                errorCode = errorCode,
                selreTia = selreTia,
                isChartReverse = isChartReverse,
            )
        } else {
            // Missing values go through the synthetic defaults constructor
            val localConstructor: Constructor<SmartMeterAttrs> = this.constructorRef ?:
                    SmartMeterAttrs::class.java.getDeclaredConstructor(SmartMeterAttrs.Skin::class.java, String::class.java, String::class.java, SmartMeterAttrs.ChartDisplay::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For an empty object the mask stays -1, so all four bits are set. The instance then
            // gets skin SQUARED, and errorCode, selreTia and isChartReverse null. The trailing
            // null fills the marker parameter.
            localConstructor.newInstance(skin, errorCode, selreTia, isChartReverse, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SmartMeterAttrs?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skin")
        // skin is a var, so the value written is whatever it holds at call time, not necessarily
        // what was read.
        skinAdapter.toJson(writer, value_.skin)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("selreTia")
        nullableStringAdapter.toJson(writer, value_.selreTia)
        writer.name("isChartReverse")
        nullableChartDisplayAdapter.toJson(writer, value_.isChartReverse)
        writer.endObject()
    }
}
