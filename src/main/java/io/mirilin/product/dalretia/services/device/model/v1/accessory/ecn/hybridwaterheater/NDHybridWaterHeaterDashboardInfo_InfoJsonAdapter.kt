/*
 * Converts NDHybridWaterHeaterDashboardInfo.Info to and from JSON. Every field is optional, and
 * the isSetting property travels under the key "loading". While reading, a bit mask records
 * whether the defaulted status key appeared. When it did, the ordinary constructor is called
 * directly. When it did not, the Kotlin default-argument constructor is found by reflection,
 * cached in constructorRef, and called with the mask so that status takes its declared default.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls

import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [NDHybridWaterHeaterDashboardInfo.Info].
 */
class NDHybridWaterHeaterDashboardInfo_InfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDHybridWaterHeaterDashboardInfo.Info>() {
    @Volatile
    private var constructorRef: Constructor<NDHybridWaterHeaterDashboardInfo.Info>? = null

    /**
     * The positions here match the when branches in fromJson, and position 3 is also the bit
     * cleared in mask0 for status.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("waterHeaterStatus", "pvGenerationMode", "loading", "status", "generatedAt")

    private val nullableWaterHeaterStatusAdapter: JsonAdapter<NDDorvalinControls.WaterHeaterStatus?> =
        moshi.adapter<NDDorvalinControls.WaterHeaterStatus?>(NDDorvalinControls.WaterHeaterStatus::class.java,
            emptySet(), "waterHeaterStatus")

    private val nullablePVGenerationModeAdapter: JsonAdapter<NDHybridDorvalinControls.PVGenerationMode?> =
        moshi.adapter<NDHybridDorvalinControls.PVGenerationMode?>(NDHybridDorvalinControls.PVGenerationMode::class.java,
            emptySet(), "pvGenerationMode")

    /**
     * javaObjectType requests the boxed Boolean adapter, so a JSON null reads as null; the Long
     * adapter below does the same.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isSetting")

    private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> =
        moshi.adapter<NDEcnControlStatus?>(NDEcnControlStatus::class.java, emptySet(), "status")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
        "generatedAt")

    override fun toString(): String = "GeneratedJsonAdapter(NDHybridWaterHeaterDashboardInfo.Info)"

    override fun fromJson(reader: JsonReader): NDHybridWaterHeaterDashboardInfo.Info = reader.run {
        beginObject()

        var waterHeaterStatus: NDDorvalinControls.WaterHeaterStatus? = null
        var pvGenerationMode: NDHybridDorvalinControls.PVGenerationMode? = null
        var isSetting: Boolean? = null
        var status: NDEcnControlStatus? = null
        var generatedAt: Long? = null
        // -1 sets every bit, marking every defaulted parameter as not supplied. Only status has a
        // default, so only bit 3 is ever cleared.
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> waterHeaterStatus = nullableWaterHeaterStatusAdapter.fromJson(this)
                1 -> pvGenerationMode = nullablePVGenerationModeAdapter.fromJson(this)
                2 -> isSetting = nullableBooleanAdapter.fromJson(this)
                3 -> {
                    status = nullableNDEcnControlStatusAdapter.fromJson(this)
                    // Clear the bit of the defaulted "status" parameter.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> generatedAt = nullableLongAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()
        // Equality means status was present, so every argument is known and the ordinary
        // constructor applies. For example, {"loading": true, "status": null} leaves mask0 at
        // 0xfffffff7 and takes this path.
        if (mask0 == 0xfffffff7.toInt()) {
            return NDHybridWaterHeaterDashboardInfo.Info(
                waterHeaterStatus = waterHeaterStatus,
                pvGenerationMode = pvGenerationMode,
                isSetting = isSetting,
                status = status,
                generatedAt = generatedAt
            )
        }
        // Use the synthetic constructor so that missing defaulted parameters take their defaults.
        val localConstructor: Constructor<NDHybridWaterHeaterDashboardInfo.Info> = this@NDHybridWaterHeaterDashboardInfo_InfoJsonAdapter.constructorRef
            ?: NDHybridWaterHeaterDashboardInfo.Info::class.java.getDeclaredConstructor(
                NDDorvalinControls.WaterHeaterStatus::class.java,
                NDHybridDorvalinControls.PVGenerationMode::class.java,
                Boolean::class.javaObjectType,
                NDEcnControlStatus::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this@NDHybridWaterHeaterDashboardInfo_InfoJsonAdapter.constructorRef = it }
        // The arguments are the five fields in declaration order, then the mask and a null marker.
        // With mask0 still -1, the passed status is ignored and its default null is used instead,
        // while the other four values are passed as read, or null where absent.
        return localConstructor.newInstance(
            waterHeaterStatus,
            pvGenerationMode,
            isSetting,
            status,
            generatedAt,
            mask0,
            null
        )
    }

    /**
     * Null input throws, so nullable Info values need nullSafe(). The output uses "loading" for
     * isSetting, so it reads back through the same options table.
     */
    override fun toJson(writer: JsonWriter, value_: NDHybridWaterHeaterDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("waterHeaterStatus")
            nullableWaterHeaterStatusAdapter.toJson(this, value_.waterHeaterStatus)
            name("pvGenerationMode")
            nullablePVGenerationModeAdapter.toJson(this, value_.pvGenerationMode)
            name("loading")
            nullableBooleanAdapter.toJson(this, value_.isSetting)
            name("status")
            nullableNDEcnControlStatusAdapter.toJson(this, value_.status)
            name("generatedAt")
            nullableLongAdapter.toJson(this, value_.generatedAt)
            endObject()
        }
    }
}
