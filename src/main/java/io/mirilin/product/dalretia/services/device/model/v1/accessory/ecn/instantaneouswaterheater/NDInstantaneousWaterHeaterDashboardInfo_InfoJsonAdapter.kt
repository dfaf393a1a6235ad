/*
 * Converts the Info value to and from a JSON object with five members, each read and written
 * through a Moshi adapter obtained for its type. fromJson collects whatever members appear into
 * locals. It then builds Info with the plain constructor when "status" was present, or otherwise
 * through a reflected default-argument constructor that is looked up once and cached in
 * constructorRef. toJson writes the same five names back in a fixed order, so the JSON key
 * "loading" round-trips the property read as isSetting and written from _isSetting.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls
import java.lang.reflect.Constructor
import app.util.AppUtils

class NDInstantaneousWaterHeaterDashboardInfo_InfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDInstantaneousWaterHeaterDashboardInfo.Info>() {
    /**
     * Index order here is the contract with the when branches in fromJson: 0 is waterHeaterStatus,
     * 2 is the "loading" key that fills isSetting, and 4 is generatedAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "waterHeaterStatus",
        "bathAutoMode",
        "loading",
        "status",
        "generatedAt"
    )

    private val nullableWaterHeaterStatusAdapter: JsonAdapter<NDDorvalinControls.WaterHeaterStatus?> =
        moshi.adapter(NDDorvalinControls.WaterHeaterStatus::class.java, emptySet(), "waterHeaterStatus")

    private val nullableBathAutoModeAdapter: JsonAdapter<NDInstantWaterHeaterControl.BathAutoMode?> =
        moshi.adapter(NDInstantWaterHeaterControl.BathAutoMode::class.java, emptySet(), "bathAutoMode")

    /**
     * The last argument only labels this adapter as "isSetting"; the JSON name it serves is
     * "loading".
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSetting")

    private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> =
        moshi.adapter(NDEcnControlStatus::class.java, emptySet(), "status")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedAt")

    /**
     * 66 is the character count of the label string passed with it.
     */
    override fun toString(): String = AppUtils.prefixWithInt(
        66,
        "GeneratedJsonAdapter(NDInstantaneousWaterHeaterDashboardInfo.Info)"
    )

    override fun fromJson(reader: JsonReader): NDInstantaneousWaterHeaterDashboardInfo.Info {
        var waterHeaterStatus: NDDorvalinControls.WaterHeaterStatus? = null
        var bathAutoMode: NDInstantWaterHeaterControl.BathAutoMode? = null
        var isSetting: Boolean? = null
        var status: NDEcnControlStatus? = null
        var generatedAt: Long? = null
        // Bit 3 is cleared once "status" is read; otherwise the default-argument constructor supplies it.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the position in options, or -1 for a name not listed, whose name
            // and value are then skipped so unknown members are ignored; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> waterHeaterStatus = nullableWaterHeaterStatusAdapter.fromJson(reader)
                1 -> bathAutoMode = nullableBathAutoModeAdapter.fromJson(reader)
                2 -> isSetting = nullableBooleanAdapter.fromJson(reader)
                3 -> {
                    // An explicit JSON null is accepted here and still counts as present, so mask
                    // becomes -9 either way.
                    status = nullableNDEcnControlStatusAdapter.fromJson(reader)
                    mask = -9
                }
                4 -> generatedAt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"status":null} gives mask -9 and Info(null, null, null, null, null) directly,
        // while {"loading":true} leaves mask -1 and takes the reflective path.
        return if (mask == -9) {
            NDInstantaneousWaterHeaterDashboardInfo.Info(
                waterHeaterStatus,
                bathAutoMode,
                isSetting,
                status,
                generatedAt
            )
        } else {
            // The looked-up constructor takes the five values, the Int mask and a marker argument;
            // in Kotlin's default-argument constructors a set bit selects that parameter's
            // declared default in place of the passed value.
            val constructor: Constructor<NDInstantaneousWaterHeaterDashboardInfo.Info> =
                constructorRef ?: (NDInstantaneousWaterHeaterDashboardInfo.Info::class.java
                    .getDeclaredConstructor(
                        NDDorvalinControls.WaterHeaterStatus::class.java,
                        NDInstantWaterHeaterControl.BathAutoMode::class.java,
                        Boolean::class.javaObjectType,
                        NDEcnControlStatus::class.java,
                        Long::class.javaObjectType,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    ).also { constructorRef = it }

            constructor.newInstance(
                waterHeaterStatus,
                bathAutoMode,
                isSetting,
                status,
                generatedAt,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDInstantaneousWaterHeaterDashboardInfo.Info?) {
        // Null is refused at runtime because the overridden signature admits it; callers that need
        // nulls wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five names are emitted even when a value is null; whether a null member actually
        // appears is decided by the writer's serializeNulls setting.
        writer.name("waterHeaterStatus")
        nullableWaterHeaterStatusAdapter.toJson(writer, value_.waterHeaterStatus)
        writer.name("bathAutoMode")
        nullableBathAutoModeAdapter.toJson(writer, value_.bathAutoMode)
        writer.name("loading")
        nullableBooleanAdapter.toJson(writer, value_._isSetting)
        writer.name("status")
        nullableNDEcnControlStatusAdapter.toJson(writer, value_.status)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value_.generatedAt)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NDInstantaneousWaterHeaterDashboardInfo.Info>? = null

}
