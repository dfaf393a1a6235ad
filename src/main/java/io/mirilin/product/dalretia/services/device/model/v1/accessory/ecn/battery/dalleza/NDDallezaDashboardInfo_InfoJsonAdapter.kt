/*
 * Converts NDDallezaDashboardInfo.Info to and from JSON, mapping each of the eight keys to a
 * nullable field, with the key loading feeding isSetting. Because every field is nullable,
 * fromJson never throws for absent or null values. It only records in mask0 whether status was
 * seen. That bit decides between calling the constructor directly and calling, through a reflected
 * constructor cached in constructorRef, the variant that applies the default for status.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls

import java.lang.reflect.Constructor

class NDDallezaDashboardInfo_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDDallezaDashboardInfo.Info>() {
    /**
     * A name's position in this list is the index selectName returns, so loading is 5 and status
     * is 6, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userOperationMode", "storedElectricity", "storedElectricityPercent",
        "instantChargingOrDischargingElectricity", "workingOperationStatus", "loading",
        "status", "generatedAt"
    )
    private val nullableUserOperationModeAdapter: JsonAdapter<NDDallezaControls.UserOperationMode?> =
        moshi.adapter(
            NDDallezaControls.UserOperationMode::class.java,
            emptySet(), "userOperationMode"
        )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "storedElectricity"
    )
    private val nullableWorkingOperationStatusAdapter: JsonAdapter<NDStgBatteryControls.WorkingOperationStatus?> =
        moshi.adapter(
            NDStgBatteryControls.WorkingOperationStatus::class.java,
            emptySet(), "workingOperationStatus"
        )
    /**
     * Boolean and Long use the boxed Java types so that a JSON null can be held as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isSetting"
    )
    private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> =
        moshi.adapter(
            NDEcnControlStatus::class.java, emptySet(),
            "status"
        )
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "generatedAt"
    )

    @Volatile
    private var constructorRef: Constructor<NDDallezaDashboardInfo.Info>? = null
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("NDDallezaDashboardInfo.Info").append(')')
    }

    /**
     * mask0 starts as -1 with all bits set, meaning every defaultable parameter still takes its
     * default. A bit is cleared only when that parameter's key is read. Null or absent values for
     * the other fields simply stay null.
     */
    override fun fromJson(reader: JsonReader): NDDallezaDashboardInfo.Info {
        var mask0 = -1
        var userOperationMode: NDDallezaControls.UserOperationMode? = null
        var storedElectricity: String? = null
        var storedElectricityPercent: String? = null
        var instantChargingOrDischargingElectricity: String? = null
        var workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus? = null
        var isSetting: Boolean? = null
        var status: NDEcnControlStatus? = null
        var generatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userOperationMode = nullableUserOperationModeAdapter.fromJson(reader)
                1 -> storedElectricity = nullableStringAdapter.fromJson(reader)
                2 -> storedElectricityPercent = nullableStringAdapter.fromJson(reader)
                3 -> instantChargingOrDischargingElectricity = nullableStringAdapter.fromJson(reader)
                4 -> workingOperationStatus = nullableWorkingOperationStatusAdapter.fromJson(
                    reader
                )
                5 -> isSetting = nullableBooleanAdapter.fromJson(reader)
                6 -> {
                    status = nullableNDEcnControlStatusAdapter.fromJson(reader)
                    // Clears bit 6 (0x40), the position of status among the constructor
                    // parameters, since -1 and 0xffffffbf equals 0xffffffbf. This happens even
                    // when the value is JSON null, because the key was present.
                    mask0 = mask0 and 0xffffffbfU.toInt()
                }
                7 -> generatedAt = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The test is true only when status was read, so the primary constructor gets all eight
        // values. If status was absent, mask0 is still -1 and the else branch runs.
        if (mask0 == 0xffffffbfU.toInt()) {
            return NDDallezaDashboardInfo.Info(
                userOperationMode, storedElectricity, storedElectricityPercent,
                instantChargingOrDischargingElectricity, workingOperationStatus, isSetting, status,
                generatedAt
            )
        } else {
            // The signature looked up is the eight field types, then an Int mask, then the Moshi
            // default-constructor marker. newInstance passes mask0 and null for the marker, and
            // the still-set bit 6 makes status take its declared default.
            val localConstructor: Constructor<NDDallezaDashboardInfo.Info> = this.constructorRef
                ?: NDDallezaDashboardInfo.Info::class.java.getDeclaredConstructor(
                    NDDallezaControls.UserOperationMode::class.java, String::class.java, String::class.java,
                    String::class.java, NDStgBatteryControls.WorkingOperationStatus::class.java, Boolean::class.javaObjectType,
                    NDEcnControlStatus::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                userOperationMode, storedElectricity, storedElectricityPercent,
                instantChargingOrDischargingElectricity, workingOperationStatus, isSetting, status,
                generatedAt, mask0, null
            )
        }
    }

    /**
     * Writes every key in a fixed order, with isSetting written under loading so that fromJson
     * reads it back into the same field.
     */
    override fun toJson(writer: JsonWriter, value_: NDDallezaDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userOperationMode")
        nullableUserOperationModeAdapter.toJson(writer, value_.userOperationMode)
        writer.name("storedElectricity")
        nullableStringAdapter.toJson(writer, value_.storedElectricity)
        writer.name("storedElectricityPercent")
        nullableStringAdapter.toJson(writer, value_.storedElectricityPercent)
        writer.name("instantChargingOrDischargingElectricity")
        nullableStringAdapter.toJson(writer, value_.instantChargingOrDischargingElectricity)
        writer.name("workingOperationStatus")
        nullableWorkingOperationStatusAdapter.toJson(writer, value_.workingOperationStatus)
        writer.name("loading")
        nullableBooleanAdapter.toJson(writer, value_.isSetting)
        writer.name("status")
        nullableNDEcnControlStatusAdapter.toJson(writer, value_.status)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value_.generatedAt)
        writer.endObject()
    }
}
