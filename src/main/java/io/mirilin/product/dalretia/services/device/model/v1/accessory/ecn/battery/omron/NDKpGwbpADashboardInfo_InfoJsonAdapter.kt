/*
 * Converts NDKpGwbpADashboardInfo.Info to and from a JSON object with eleven keys, using adapters
 * fetched once at construction. Every field is nullable, so fromJson never fails on a missing key.
 * It only tracks whether status, the one constructor parameter with a default, was present. If
 * status was present, fromJson calls the ordinary constructor. If not, it finds Kotlin's synthetic
 * default-argument constructor by reflection, caches it in constructorRef and calls it with a bit
 * mask that selects the default. toJson writes all eleven names in declaration order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls

import java.lang.reflect.Constructor

class NDKpGwbpADashboardInfo_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDKpGwbpADashboardInfo.Info>() {
    /**
     * The position in this list is the index that selectName returns. The key "loading" at index 8
     * feeds isSetting; it is the only key whose JSON name differs from its Kotlin name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userOperationMode",
            "storedElectricity",
            "storedElectricityPercent",
            "instantChargingOrDischargingElectricity",
            "workingOperationStatus",
            "normalUsageDiff",
            "reverseUsageDiff",
            "instanceElectricity",
            "loading",
            "status",
            "generatedAt",
        )

    private val nullableUserOperationModeAdapter: JsonAdapter<NDKpGwbpAControls.UserOperationMode?> =
        moshi.adapter(
            NDKpGwbpAControls.UserOperationMode::class.java,
            emptySet(),
            "userOperationMode",
        )

    /**
     * This single nullable String adapter is shared by all six string readings, from
     * storedElectricity through instanceElectricity.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "storedElectricity",
        )

    private val nullableWorkingOperationStatusAdapter: JsonAdapter<NDStgBatteryControls.WorkingOperationStatus?> =
        moshi.adapter(
            NDStgBatteryControls.WorkingOperationStatus::class.java,
            emptySet(),
            "workingOperationStatus",
        )

    /**
     * javaObjectType requests the boxed Boolean, so the adapter can return null for a JSON null
     * instead of rejecting it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isSetting",
        )

    private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> =
        moshi.adapter(
            NDEcnControlStatus::class.java,
            emptySet(),
            "status",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "generatedAt",
        )

    @Volatile
    private var constructorRef: Constructor<NDKpGwbpADashboardInfo.Info>? =
        null

    override fun fromJson(reader: JsonReader): NDKpGwbpADashboardInfo.Info {
        var userOperationMode: NDKpGwbpAControls.UserOperationMode? = null
        var storedElectricity: String? = null
        var storedElectricityPercent: String? = null
        var instantChargingOrDischargingElectricity: String? = null
        var workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus? = null
        var normalUsageDiff: String? = null
        var reverseUsageDiff: String? = null
        var instanceElectricity: String? = null
        var isSetting: Boolean? = null
        var status: NDEcnControlStatus? = null
        var generatedAt: Long? = null
        // A bit mask with one bit per constructor position, where a set bit means "use the
        // default". The value -1 starts with every bit set. Only bit 9, for status, has an effect,
        // because no other Info parameter declares a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userOperationMode = nullableUserOperationModeAdapter.fromJson(reader)
                }

                1 -> {
                    storedElectricity = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    storedElectricityPercent = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    instantChargingOrDischargingElectricity = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    workingOperationStatus =
                        nullableWorkingOperationStatusAdapter.fromJson(reader)
                }

                5 -> {
                    normalUsageDiff = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    reverseUsageDiff = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    instanceElectricity = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    isSetting = nullableBooleanAdapter.fromJson(reader)
                }

                9 -> {
                    status = nullableNDEcnControlStatusAdapter.fromJson(reader)
                    // Clears bit 9. Since 512 is 1 shl 9, -1 and -513 gives -513, which marks
                    // status as supplied even when its JSON value was null.
                    mask0 = mask0 and -513
                }

                10 -> {
                    generatedAt = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A mask of -513 means status was read, so every defaulted parameter already has a value
        // and the ordinary constructor is enough. Example: a payload without "status" leaves mask0
        // at -1 and takes the reflective branch below.
        if (mask0 == -513) {
            // All parameters with defaults are set
            return NDKpGwbpADashboardInfo.Info(
                userOperationMode,
                storedElectricity,
                storedElectricityPercent,
                instantChargingOrDischargingElectricity,
                workingOperationStatus,
                normalUsageDiff,
                reverseUsageDiff,
                instanceElectricity,
                isSetting,
                status,
                generatedAt,
            )
        } else {
            // Reflection with one or many defaults
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor that Kotlin emits for default arguments. It
                // takes the eleven declared parameter types, then an Int mask and the
                // DefaultConstructorMarker. The types must match the declaration exactly, with
                // Boolean and Long boxed, or getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = NDKpGwbpADashboardInfo.Info::class.java.getDeclaredConstructor(
                    NDKpGwbpAControls.UserOperationMode::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NDStgBatteryControls.WorkingOperationStatus::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    NDEcnControlStatus::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // With mask0 still -1, the synthetic constructor substitutes the declared default,
            // null, for status. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                userOperationMode,
                storedElectricity,
                storedElectricityPercent,
                instantChargingOrDischargingElectricity,
                workingOperationStatus,
                normalUsageDiff,
                reverseUsageDiff,
                instanceElectricity,
                isSetting,
                status,
                generatedAt,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes the fields in declaration order, with isSetting under "loading", which mirrors the
     * options table so fromJson reads the output back into the same values. Whether null fields
     * appear as JSON null or are dropped follows the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: NDKpGwbpADashboardInfo.Info?
    ) {
        // Writing a null Info directly is refused. Nullable Info values go through the nullSafe
        // wrapper.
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
        writer.name("normalUsageDiff")
        nullableStringAdapter.toJson(writer, value_.normalUsageDiff)
        writer.name("reverseUsageDiff")
        nullableStringAdapter.toJson(writer, value_.reverseUsageDiff)
        writer.name("instanceElectricity")
        nullableStringAdapter.toJson(writer, value_.instanceElectricity)
        writer.name("loading")
        nullableBooleanAdapter.toJson(writer, value_.isSetting)
        writer.name("status")
        nullableNDEcnControlStatusAdapter.toJson(writer, value_.status)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value_.generatedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDKpGwbpADashboardInfo.Info)"
}
