/*
 * Holds a dashboard snapshot for a beep device: uuid, name and online status, plus an optional
 * Info with readings and settings. The model is always NDDeviceModel.BEEP. Info is read from JSON
 * through Moshi and also implements Parcelable by hand. Its writeToParcel and CREATOR must stay in
 * step field by field: each nullable non-String field gets an int presence flag before its value,
 * and enums travel by entry name. isSetting on the outer class passes through to Info and falls
 * back to false.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The base class gets NDDeviceModel.BEEP directly, so the model can't be passed in. info may be
 * null, and in that case every Info-derived answer falls back to a default.
 */
@JsonClass(generateAdapter = true)
class NDBeepDashboardInfo(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, info: Info?) :
    NDSelveVioInfo<NDBeepDashboardInfo.Info>(uuid, name, NDDeviceModel.BEEP, onlineStatus, info), ControllableDevice {
    /**
     * Every field is nullable, so a partial device report still parses. The JSON key "loading"
     * fills setting.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val operationStatus: NDBeepControls.OperationStatus?,
        val operationMode: NDBeepControls.OperationMode?,
        val temperatureSetting: String?,
        val airFlow: NDBeepControls.AirFlowRate?,
        val battery: String?,
        val temperature: String?,
        val humidity: String?,
        @Json(name = "loading") val setting: Boolean?,
        val generatedAt: Long?,
    ) : DashboardInfo, ControllableDevice, Parcelable {
        override fun generatedAt(): Long? = generatedAt

        /**
         * A missing flag counts as not setting.
         */
        override fun isSetting(): Boolean = setting ?: false

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Presence flag pattern: 0 means null with nothing after it, and 1 means a value
            // follows. For example, operationStatus ON is written as int 1 then "ON", while null
            // is written as int 0 alone.
            if (operationStatus == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The enum's name is written, not its code, so renaming an entry stops valueOf
                // from reading parcels written under the old name.
                dest.writeString(operationStatus.name)
            }
            if (operationMode == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(operationMode.name)
            }
            // String fields need no flag, because writeString takes null and readString returns
            // it.
            dest.writeString(temperatureSetting)
            if (airFlow == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(airFlow.name)
            }
            dest.writeString(battery)
            dest.writeString(temperature)
            dest.writeString(humidity)
            if (setting == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // A Boolean takes two ints when present: true is written as 1,1, false as 1,0, and
                // null as a single 0.
                dest.writeInt(if (setting) 1 else 0)
            }
            if (generatedAt == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(generatedAt)
            }
        }

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Info> {
                    // The reads must follow the exact order of writeToParcel, and the arguments
                    // are given in Info's constructor order. Moving a field on one side only
                    // shifts every later read.
                    override fun createFromParcel(parcel: Parcel): Info =
                        Info(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // The !! relies on the writer having put a name after every flag
                                // of 1. valueOf throws IllegalArgumentException for a name with no
                                // matching entry.
                                NDBeepControls.OperationStatus.valueOf(parcel.readString()!!)
                            },
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                NDBeepControls.OperationMode.valueOf(parcel.readString()!!)
                            },
                            parcel.readString(),
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                NDBeepControls.AirFlowRate.valueOf(parcel.readString()!!)
                            },
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt() != 0
                            },
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readLong()
                            },
                        )

                    override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * This is false when info is null or its setting flag is null.
     */
    override fun isSetting(): Boolean = info?.isSetting() ?: false
}
