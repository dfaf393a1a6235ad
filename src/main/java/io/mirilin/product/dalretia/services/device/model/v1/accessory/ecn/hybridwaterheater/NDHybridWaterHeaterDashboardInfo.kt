/*
 * Carries the dashboard snapshot of a hybrid water heater: identity and online status at the top
 * level, and an optional Info holding the heater status, PV generation mode, setting flag, control
 * status and generation time. Both levels are read from JSON through their Moshi adapters and
 * passed between Android components as Parcelables. Each level writes its fields in a fixed order
 * that its Parcel constructor reads back in the same order. The outer object answers whether a
 * setting is in progress by asking its Info.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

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
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDHybridWaterHeaterDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDHybridWaterHeaterDashboardInfo.Info?
) : NDSelveVioInfo<NDHybridWaterHeaterDashboardInfo.Info>(
    uuid,
    name,
    NDDeviceModel.HYBRID_WATER_HEATER,
    onlineStatus,
    info
), ControllableDevice, NDECNSelveVioInfo, Parcelable {
    /**
     * Returns false both when no Info is present and when Info holds no setting flag, so a missing
     * snapshot never reads as a setting in progress.
     */
    override fun isSetting(): Boolean {
        return info?.isSetting() ?: false
    }

    /**
     * In JSON, isSetting uses the key "loading" rather than the property name, and status defaults
     * to null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val waterHeaterStatus: NDDorvalinControls.WaterHeaterStatus?,
        val pvGenerationMode: NDHybridDorvalinControls.PVGenerationMode?,
        @field:Json(name = "loading")
        val isSetting: Boolean?,
        val status: NDEcnControlStatus? = null,
        val generatedAt: Long?
    ) : DashboardInfo, ControllableDevice, Parcelable {
        override fun generatedAt(): Long? {
            return generatedAt
        }

        override fun isSetting(): Boolean {
            return isSetting ?: false
        }

        /**
         * This write order is the contract for the Parcel constructor below, so adding or
         * reordering a field means changing both. Enums travel as their strings, and the nullable
         * Boolean and Long go through writeValue so that null survives the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(waterHeaterStatus?.status)
            parcel.writeString(pvGenerationMode?.mode)
            parcel.writeValue(isSetting)
            parcel.writeParcelable(status, flags)
            parcel.writeValue(generatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A mode string that matches no entry comes back as UNKNOWN instead of failing, because
         * fromMode maps misses to UNKNOWN. A null string stays null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()?.let { NDDorvalinControls.WaterHeaterStatus.fromStatus(it) },
            parcel.readString()?.let { NDHybridDorvalinControls.PVGenerationMode.fromMode(it) },
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readParcelable<NDEcnControlStatus>(NDEcnControlStatus::class.java.classLoader),
            parcel.readValue(Long::class.java.classLoader) as? Long
        )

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
     * uuid and name are written first because the Parcel constructor reads them back with !!.
     * Online status travels as its int status code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeInt(onlineStatus.status)
        parcel.writeParcelable(info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the same order that writeToParcel writes. A null uuid or name string would throw
     * NullPointerException at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        NDDevice.OnlineStatus.fromStatus(parcel.readInt()),
        parcel.readParcelable<Info>(Info::class.java.classLoader)
    )

    companion object CREATOR : Parcelable.Creator<NDHybridWaterHeaterDashboardInfo> {
        override fun createFromParcel(parcel: Parcel): NDHybridWaterHeaterDashboardInfo {
            return NDHybridWaterHeaterDashboardInfo(parcel)
        }

        override fun newArray(size: Int): Array<NDHybridWaterHeaterDashboardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
