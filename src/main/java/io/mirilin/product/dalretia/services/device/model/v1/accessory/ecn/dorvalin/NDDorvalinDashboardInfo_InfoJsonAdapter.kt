/*
 * Converts NDDorvalinDashboardInfo.Info to and from JSON, mapping the property isSetting to the
 * key "loading". Every key is optional and unknown keys are skipped. Status is the only
 * constructor parameter with a default, so reading tracks in a bitmask whether the status key
 * appeared. If it did, the normal constructor is called. If not, the Kotlin defaults constructor
 * is found by reflection, cached, and left to fill in status itself.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus

import java.lang.reflect.Constructor

class NDDorvalinDashboardInfo_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDDorvalinDashboardInfo.Info>() {
    /**
     * Index order must match the when branches in fromJson, and index 5 must stay in step with the
     * mask bit cleared there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operationStatus",
        "autoWaterHeatingMode", "waterHeaterStatus", "waterTemperature", "loading", "status",
        "generatedAt")

    private val nullableOperationStatusAdapter: JsonAdapter<NDECNSelveVioInfo.OperationStatus?> =
        moshi.adapter(NDECNSelveVioInfo.OperationStatus::class.java, emptySet(), "operationStatus")

    private val nullableWaterHeatingModeAdapter: JsonAdapter<NDDorvalinControls.WaterHeatingMode?> =
        moshi.adapter(NDDorvalinControls.WaterHeatingMode::class.java, emptySet(), "autoWaterHeatingMode")

    private val nullableWaterHeaterStatusAdapter: JsonAdapter<NDDorvalinControls.WaterHeaterStatus?> =
        moshi.adapter(NDDorvalinControls.WaterHeaterStatus::class.java, emptySet(), "waterHeaterStatus")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "waterTemperature")

    /**
     * Uses the boxed type so that a missing or null loading key stays null instead of becoming
     * false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSetting")

    private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> =
        moshi.adapter(NDEcnControlStatus::class.java, emptySet(), "status")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedAt")

    /**
     * Caches the defaults constructor; concurrent first reads may each look it up, and each stores
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NDDorvalinDashboardInfo.Info>? = null

    override fun toString(): String =
        AppUtils.prefixWithInt(49, "GeneratedJsonAdapter(NDDorvalinDashboardInfo.Info)")

    override fun fromJson(reader: JsonReader): NDDorvalinDashboardInfo.Info {
        var operationStatus: NDECNSelveVioInfo.OperationStatus? = null
        var autoWaterHeatingMode: NDDorvalinControls.WaterHeatingMode? = null
        var waterHeaterStatus: NDDorvalinControls.WaterHeaterStatus? = null
        var waterTemperature: String? = null
        var isSetting: Boolean? = null
        var status: NDEcnControlStatus? = null
        var generatedAt: Long? = null
        // All bits set means every defaulted parameter still needs its default; bit 5 stands for
        // status, the sixth parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> operationStatus = nullableOperationStatusAdapter.fromJson(reader)
                1 -> autoWaterHeatingMode = nullableWaterHeatingModeAdapter.fromJson(reader)
                2 -> waterHeaterStatus = nullableWaterHeaterStatusAdapter.fromJson(reader)
                3 -> waterTemperature = nullableStringAdapter.fromJson(reader)
                4 -> isSetting = nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    status = nullableNDEcnControlStatusAdapter.fromJson(reader)
                    // Clears bit 5: -1 and 0xffffffdf gives 0xffffffdf, which is -33 as an Int.
                    // This happens even when the value is JSON null, because an explicit null
                    // still counts as supplied.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> generatedAt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with -33 means status was seen, so no default is needed. With no status key the
        // mask stays -1 and the reflective path runs, where the default leaves status null.
        if (mask0 == 0xffffffdf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NDDorvalinDashboardInfo.Info(
                operationStatus = operationStatus,
                autoWaterHeatingMode = autoWaterHeatingMode,
                waterHeaterStatus = waterHeaterStatus,
                waterTemperature = waterTemperature,
                isSetting = isSetting,
                status = status,
                generatedAt = generatedAt
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Looks up the Kotlin defaults constructor: the seven field types, with Boolean and
            // Long boxed to allow null, then the Int mask and the default-constructor marker
            // class.
            localConstructor = NDDorvalinDashboardInfo.Info::class.java.getDeclaredConstructor(NDECNSelveVioInfo.OperationStatus::class.java,
                NDDorvalinControls.WaterHeatingMode::class.java, NDDorvalinControls.WaterHeaterStatus::class.java, String::class.java,
                Boolean::class.javaObjectType, NDEcnControlStatus::class.java,
                Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Passing mask0 with bit 5 set makes the constructor use the default for status; the
        // marker argument is always null.
        return localConstructor.newInstance(
            operationStatus,
            autoWaterHeatingMode,
            waterHeaterStatus,
            waterTemperature,
            isSetting,
            status,
            generatedAt,
            mask0,
            /*DefaultConstructorMarker*/null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDDorvalinDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationStatus")
        nullableOperationStatusAdapter.toJson(writer, value_.operationStatus)
        writer.name("autoWaterHeatingMode")
        nullableWaterHeatingModeAdapter.toJson(writer, value_.autoWaterHeatingMode)
        writer.name("waterHeaterStatus")
        nullableWaterHeaterStatusAdapter.toJson(writer, value_.waterHeaterStatus)
        writer.name("waterTemperature")
        nullableStringAdapter.toJson(writer, value_.waterTemperature)
        // Written under "loading", not under the property name, so the output reads back through
        // index 4 of options.
        writer.name("loading")
        nullableBooleanAdapter.toJson(writer, value_.isSetting)
        writer.name("status")
        nullableNDEcnControlStatusAdapter.toJson(writer, value_.status)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value_.generatedAt)
        writer.endObject()
    }
}
