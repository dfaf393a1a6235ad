/*
 * Reads and writes BatteryKpGwbpAAttrs as a JSON object with four keys. fromJson collects each
 * known key into a local and skips unknown ones, then picks a constructor: the normal one when
 * isChartReverse was present, otherwise a reflective call to the Kotlin default-arguments
 * constructor so the declared default applies. That reflective constructor is looked up once and
 * kept in constructorRef. toJson writes all four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for Class [BatteryKpGwbpAAttrs].
 */
class BatteryKpGwbpAAttrsJsonAdapter(moshi: Moshi) : JsonAdapter<BatteryKpGwbpAAttrs>() {

    /**
     * Volatile so a lookup done on one thread is seen by others; two threads racing may each look
     * it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BatteryKpGwbpAAttrs>? = null

    /**
     * Key order here fixes the indexes returned by selectName in fromJson: 0 is instanceCode
     * through 3 for isChartReverse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instanceCode", "manufacturerName", "productCode", "isChartReverse")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "instanceCode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productCode")
    private val chartDisplayAdapter: JsonAdapter<BatteryKpGwbpAAttrs.ChartDisplay> = moshi.adapter(BatteryKpGwbpAAttrs.ChartDisplay::class.java, emptySet(), "isChartReverse")

    override fun fromJson(reader: JsonReader): BatteryKpGwbpAAttrs {
        var localVarInstanceCode: String?
        var localVarManufacturerName: String?
        reader.beginObject()
        var instanceCode: String? = null
        var manufacturerName: String? = null

        var productCode: String? = null
        var isChartReverse: BatteryKpGwbpAAttrs.ChartDisplay? = null

        // One bit per constructor parameter; a set bit tells the default-arguments constructor to
        // use that parameter's default, so it starts with all bits set.
        var mask0 = 0xffffffff.toInt() // Unset through constructor default values

        loop@ while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {

                0 -> {
                    instanceCode = stringAdapter.fromJson(reader).also {
                        if (it == null) {
                            throw Util.unexpectedNull("instanceCode", "instanceCode", reader)
                        }
                    }
                }

                1 -> {
                    manufacturerName = stringAdapter.fromJson(reader).also {
                        if (it == null) {
                            throw Util.unexpectedNull("manufacturerName", "manufacturerName", reader)
                        }
                    }
                }

                2 -> {
                    // Both a JSON null and an absent key leave productCode null; no error is
                    // raised.
                    productCode = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    isChartReverse = chartDisplayAdapter.fromJson(reader).also {
                        if (it == null) {
                            throw Util.unexpectedNull("isChartReverse", "isChartReverse", reader)
                        }
                    }

                    // Clears bit 3, the position of isChartReverse among the parameters, marking
                    // it as supplied: 0xffffffff becomes 0xfffffff7.
                    mask0 = mask0 and 0xfffffff7.toInt()                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only isChartReverse has a default and its bit is the only one ever cleared, so this
        // equality means every defaulted value came from JSON and the plain constructor can be
        // used.
        if (mask0 == 0xfffffff7.toInt()) {
            return BatteryKpGwbpAAttrs(
                instanceCode = instanceCode ?: throw Util.missingProperty("instanceCode", "instanceCode", reader),
                manufacturerName = manufacturerName ?: throw Util.missingProperty(
                    "manufacturerName",
                    "manufacturerName",
                    reader
                ),
                productCode = productCode,
                isChartReverse = isChartReverse as BatteryKpGwbpAAttrs.ChartDisplay
            )
        } else {
            // Reflection call in case of absence of default constructor arguments
            val localConstructor = this.constructorRef
                    ?: BatteryKpGwbpAAttrs::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        BatteryKpGwbpAAttrs.ChartDisplay::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
			// Required keys are checked after the constructor lookup; a missing instanceCode or
			// manufacturerName still throws missingProperty, as in the plain branch.
			localVarInstanceCode = instanceCode ?: throw Util.missingProperty("instanceCode", "instanceCode", reader)
			localVarManufacturerName = manufacturerName ?: throw Util.missingProperty(
                    "manufacturerName",
                    "manufacturerName",
                    reader
                )
            // Example: {"instanceCode":"a","manufacturerName":"b"} leaves mask0 at 0xffffffff and
            // isChartReverse null, so the constructor sees bit 3 set and fills in NORMAL; the
            // trailing null goes to the marker parameter.
            return localConstructor.newInstance(
                localVarInstanceCode,
                localVarManufacturerName,
                productCode,
                isChartReverse,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BatteryKpGwbpAAttrs?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        // Keys are written in the same order as options, and productCode goes through the adapter
        // for nullable strings.
        writer.name("instanceCode")
        stringAdapter.toJson(writer, value.instanceCode)
        writer.name("manufacturerName")
        stringAdapter.toJson(writer, value.manufacturerName)
        writer.name("productCode")
        nullableStringAdapter.toJson(writer, value.productCode)
        writer.name("isChartReverse")
        chartDisplayAdapter.toJson(writer, value.isChartReverse)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(BatteryKpGwbpAAttrs)") }
}
