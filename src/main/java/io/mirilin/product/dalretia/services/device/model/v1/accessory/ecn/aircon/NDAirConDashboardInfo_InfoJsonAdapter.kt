/*
 * Converts NDAirConDashboardInfo.Info to and from JSON, storing the isSetting field under the key
 * loading. Every field is optional and nullable, so the one thing to get right is keeping the
 * constructor default of status when its key is absent. fromJson tracks this in a bit mask. If
 * status appeared, it calls the constructor directly; otherwise it calls Kotlin's default-argument
 * constructor through reflection and caches that Constructor for later calls. toJson emits all
 * eight keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo.OperationStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControls.AirFlowRate
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControls.OperationMode
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControls.PowerSavingMode
import java.lang.reflect.Constructor

class NDAirConDashboardInfo_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDAirConDashboardInfo.Info>() {
    /**
     * Positions 0 to 7 here are the indexes matched in fromJson. Index 5 is loading, which fills
     * isSetting.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "operationStatus",
        "operationMode",
        "powerSavingOperation",
        "temperatureSetting",
        "airFlow",
        "loading",
        "status",
        "generatedAt"
    )
    private val nullableOperationStatusAdapter: JsonAdapter<OperationStatus?> = moshi.adapter(OperationStatus::class.java, emptySet(), "operationStatus")
    private val nullableOperationModeAdapter: JsonAdapter<OperationMode?> = moshi.adapter(OperationMode::class.java, emptySet(), "operationMode")
    private val nullablePowerSavingModeAdapter: JsonAdapter<PowerSavingMode?> = moshi.adapter(PowerSavingMode::class.java, emptySet(), "powerSavingOperation")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "temperatureSetting")
    private val nullableAirFlowRateAdapter: JsonAdapter<AirFlowRate?> = moshi.adapter(AirFlowRate::class.java, emptySet(), "airFlow")
    /**
     * Asks for the boxed Boolean type, so a JSON null can be read as null rather than as a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSetting")
    private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> = moshi.adapter(NDEcnControlStatus::class.java, emptySet(), "status")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedAt")

    @Volatile
    private var constructorRef: Constructor<NDAirConDashboardInfo.Info>? = null

    override fun fromJson(reader: JsonReader): NDAirConDashboardInfo.Info {
        var operationStatus: OperationStatus? = null
        var operationMode: OperationMode? = null
        var powerSavingOperation: PowerSavingMode? = null
        var temperatureSetting: String? = null
        var airFlow: AirFlowRate? = null
        var isSettingFlag: Boolean? = null
        var status: NDEcnControlStatus? = null
        var generatedAt: Long? = null
        // Under Kotlin's default-argument convention, a set bit means "use the default" for a
        // parameter that has one. -1 sets every bit, so if nothing changes it, status falls back
        // to its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) { // ktlint-disable multiline-expression-wrapping
                0 -> operationStatus = nullableOperationStatusAdapter.fromJson(reader)
                1 -> operationMode = nullableOperationModeAdapter.fromJson(reader)
                2 -> powerSavingOperation = nullablePowerSavingModeAdapter.fromJson(reader)
                3 -> temperatureSetting = nullableStringAdapter.fromJson(reader)
                4 -> airFlow = nullableAirFlowRateAdapter.fromJson(reader)
                5 -> isSettingFlag = nullableBooleanAdapter.fromJson(reader)
                6 -> {
                    status = nullableNDEcnControlStatusAdapter.fromJson(reader)
                    // Clears bit 0x40, the bit of status as the seventh constructor parameter. The
                    // value read here is then used even when it is JSON null: -1 with 0x40 removed
                    // gives 0xFFFFFFBF.
                    mask = 0xFFFFFFBF.toInt()
                }
                7 -> generatedAt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True exactly when the status key was seen, because the status branch is the only place
        // that changes mask.
        if (mask == 0xFFFFFFBF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NDAirConDashboardInfo.Info(
                operationStatus = operationStatus,
                operationMode = operationMode,
                powerSavingOperation = powerSavingOperation,
                temperatureSetting = temperatureSetting,
                airFlow = airFlow,
                isSetting = isSettingFlag,
                status = status,
                generatedAt = generatedAt
            )
        } else {
            // Reached when status was absent. The constructor taking the eight fields plus an Int
            // mask and the DefaultConstructorMarker is looked up once and then reused from
            // constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NDAirConDashboardInfo.Info> = this.constructorRef ?: NDAirConDashboardInfo.Info::class.java.getDeclaredConstructor(
                OperationStatus::class.java,
                OperationMode::class.java,
                PowerSavingMode::class.java,
                String::class.java,
                AirFlowRate::class.java,
                Boolean::class.javaObjectType,
                NDEcnControlStatus::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // With mask still -1 the status bit is set, so the constructor ignores the null passed
            // for status and applies its default, which is also null. The other seven parameters
            // have no default, so the values passed for them are kept.
            return localConstructor.newInstance(
                /* operationStatus = */ operationStatus,
                /* operationMode = */ operationMode,
                /* powerSavingOperation = */ powerSavingOperation,
                /* temperatureSetting = */ temperatureSetting,
                /* airFlow = */ airFlow,
                /* isSetting = */ isSettingFlag,
                /* status = */ status,
                /* generatedAt = */ generatedAt,
                /* mask = */ mask,
                /* constructorMarker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDAirConDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationStatus")
        nullableOperationStatusAdapter.toJson(writer, value_.operationStatus)
        writer.name("operationMode")
        nullableOperationModeAdapter.toJson(writer, value_.operationMode)
        writer.name("powerSavingOperation")
        nullablePowerSavingModeAdapter.toJson(writer, value_.powerSavingOperation)
        writer.name("temperatureSetting")
        nullableStringAdapter.toJson(writer, value_.temperatureSetting)
        writer.name("airFlow")
        nullableAirFlowRateAdapter.toJson(writer, value_.airFlow)
        // isSetting goes out under loading, matching the key that fromJson and the @Json mapping
        // on Info read.
        writer.name("loading")
        nullableBooleanAdapter.toJson(writer, value_.isSetting)
        writer.name("status")
        nullableNDEcnControlStatusAdapter.toJson(writer, value_.status)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value_.generatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        @Suppress("ktlint:standard:max-line-length")
        return "GeneratedJsonAdapter(NDAirConDashboardInfo.Info)"
    }
}
