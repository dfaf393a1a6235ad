/*
 * Carries a floor heater's dashboard state: device identity, online status and an optional Info
 * snapshot of status, temperature settings and a setting-in-progress flag. It serializes both
 * through Moshi-generated adapters and through Android Parcels, and each writeToParcel must write
 * fields in exactly the order its Parcel constructor reads them.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater

import parsing.NumberParser

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDFloorHeaterDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?,
) : NDSelveVioInfo<NDFloorHeaterDashboardInfo.Info>(uuid, name, NDDeviceModel.FLOOR_HEATER, onlineStatus, info), NDECNSelveVioInfo, ControllableDevice, Parcelable {

    /**
     * Snapshot of the heater's reported state; the private isSetting field is filled from the JSON
     * key loading.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val operationStatus: NDECNSelveVioInfo.OperationStatus?,
        val temperatureSetting1: String? = null,
        val temperatureSetting2: String? = null,
        val temperatureSetting2MaxLevel: String? = null,
        @Json(name = "loading") private val isSetting: Boolean?,
        val status: NDEcnControlStatus? = null,
        val generatedAt: Long?,
    ) : DashboardInfo, ControllableDevice, Parcelable {
        /**
         * Mode is inferred only from which setting is non-null, so both modes can report true at
         * once.
         */
        fun isUsingLevelMode() = temperatureSetting2 != null
        fun isUsingTemperatureMode() = temperatureSetting1 != null

        /**
         * Temperature mode wins: with temperatureSetting1 "24", that string is parsed with 50 as
         * the fallback; level mode applies only when both temperatureSetting2 and its max level
         * are set, though the max level itself is not used in the value; otherwise 65.
         */
        fun getTemperatureValue(): Float = when {
            temperatureSetting1 != null -> NumberParser.parseFloatOrDefault(temperatureSetting1, 50f)
            temperatureSetting2 != null && temperatureSetting2MaxLevel != null -> NumberParser.parseFloatOrDefault(temperatureSetting2, 63f)
            else -> 65f
        }

        /**
         * A missing or null loading flag counts as not setting; settingValue below keeps the raw
         * null.
         */
        override fun isSetting(): Boolean = isSetting ?: false

        override fun generatedAt(): Long? = generatedAt

        val settingValue: Boolean?
            get() = isSetting

        /**
         * Reads in writeToParcel order; operationStatus travels as its epcValue string and is
         * rebuilt with fromValue, and a null string gives a null status.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()?.let { NDECNSelveVioInfo.OperationStatus.fromValue(it) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readParcelable(NDEcnControlStatus::class.java.classLoader),
            parcel.readValue(Long::class.java.classLoader) as? Long,
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(operationStatus?.epcValue)
            parcel.writeString(temperatureSetting1)
            parcel.writeString(temperatureSetting2)
            parcel.writeString(temperatureSetting2MaxLevel)
            parcel.writeValue(isSetting)
            parcel.writeParcelable(status, flags)
            parcel.writeValue(generatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Throws if uuid or name was written as null; after them the parcel holds the model string and
     * then the online status int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        // The model string written by writeToParcel is skipped; the model is fixed for this class
        onlineStatus = parcel.readString().let { NDDevice.OnlineStatus.fromStatus(parcel.readInt()) },
        parcel.readParcelable(Info::class.java.classLoader)
    )

    /**
     * No info counts as not setting.
     */
    override fun isSetting(): Boolean = info?.isSetting() ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        // The model string is written although the reading constructor discards it, so reader and
        // writer must both keep this slot.
        parcel.writeString(model.raw)
        parcel.writeInt(onlineStatus.status)
        parcel.writeParcelable(info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NDFloorHeaterDashboardInfo> {
        override fun createFromParcel(parcel: Parcel): NDFloorHeaterDashboardInfo {
            return NDFloorHeaterDashboardInfo(parcel)
        }

        override fun newArray(size: Int): Array<NDFloorHeaterDashboardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
