/*
 * Models an EV charger's dashboard entry: the outer class passes device identity to NDSelveVioInfo
 * and adds an optional nested Info holding live vehicle and charging readings. Both levels are
 * Parcelable by hand, each writing and reading its fields in one fixed order, with the outer
 * parcel embedding Info through writeParcelable and Info's CREATOR. Moshi reads both through
 * generated adapters, which map isSetting to the key "loading". VehicleStatus turns string codes
 * into enum values, and vehicleIdentity shortens vehicleId for display.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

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
import app.serialization.SerializableValue

@JsonClass(generateAdapter = true)
open class NDEVChargerDashboardInfo constructor(
    uuid: String,
    name: String,
    model: NDDeviceModel,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?,
) : NDSelveVioInfo<NDEVChargerDashboardInfo.Info>(uuid, name, model, onlineStatus, info),
    ControllableDevice,
    NDECNSelveVioInfo,
    Parcelable {
    /**
     * Readings stay as unparsed nullable strings, so absent JSON keys and null parcel entries both
     * leave null; status is the one parameter with a default.
     */
    @JsonClass(generateAdapter = true)
    class Info constructor(
        val operationMode: NDEVChargerControls.OperationMode?,
        val vehicleStatus: VehicleStatus?,
        val vehicleId: String?,
        val vehicleStoredElectricity: String?,
        val vehicleStoredElectricityPercent: String?,
        val instantChargingOrDischargingElectricity: String?,
        val instantChargingElectricity: String?,
        @Json(name = "loading")
        val isSetting: Boolean?,
        val status: NDEcnControlStatus? = null,
        val generatedAt: Long?,
    ) : DashboardInfo, ControllableDevice, Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side alone
         * shifts every later field. Enums travel as code strings, so a null string leaves the enum
         * null, and a written null comes back null through the as? casts.
         */
        constructor(parcel: Parcel) : this(
            operationMode = parcel.readString()?.let { NDEVChargerControls.OperationMode.fromMode(it) },
            vehicleStatus = parcel.readString()?.let { VehicleStatus.fromStatus(it) },
            vehicleId = parcel.readString(),
            vehicleStoredElectricity = parcel.readString(),
            vehicleStoredElectricityPercent = parcel.readString(),
            instantChargingOrDischargingElectricity = parcel.readString(),
            instantChargingElectricity = parcel.readString(),
            isSetting = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            status = parcel.readParcelable(NDEcnControlStatus::class.java.classLoader),
            generatedAt = parcel.readValue(Long::class.java.classLoader) as? Long
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(operationMode?.mode)
                writeString(vehicleStatus?.status)
                writeString(vehicleId)
                writeString(vehicleStoredElectricity)
                writeString(vehicleStoredElectricityPercent)
                writeString(instantChargingOrDischargingElectricity)
                writeString(instantChargingElectricity)
                writeValue(isSetting)
                writeParcelable(status, 0)
                writeValue(generatedAt)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives Info the static CREATOR field that Parcel looks up to
         * rebuild it, as the outer readParcelable call does.
         */
        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }

        override fun generatedAt(): Long? = generatedAt

        // The first hex byte is the count of following bytes; at most five of them are shown.
        val vehicleIdentity: String
            get() {
                if (vehicleId == null) return "--"

                try {
                    // The whole id must be hex digits, at least one, so an empty id or one with
                    // separators such as colons yields "--".
                    if (!"^[a-fA-F0-9]+$".toRegex().matches(vehicleId)) {
                        return "--"
                    }

                    // An id of a single character makes substring throw, and the catch below turns
                    // that into "--".
                    val lengthHex = vehicleId.substring(0, 2)
                    val length = lengthHex.toInt(16)
                    if (length == 0) {
                        return "--"
                    }

                    val macHexString = vehicleId.substring(2)

                    // Example: "03AABBCCDD" gives 3 and the loop copies "AABBCC"; a prefix of "08"
                    // is cut to 5 bytes, so only ten characters are copied.
                    val safeLength = length.coerceAtMost(5)

                    return buildString {
                        // Two characters per byte; if the id holds fewer bytes than the prefix
                        // declares, indexing past the end throws and the catch returns "--".
                        for (i in 0 until safeLength * 2 step 2) {
                            append(macHexString[i])
                            append(macHexString[i + 1])
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return "--"
                }
            }

        /**
         * A missing loading flag counts as not setting.
         */
        override fun isSetting(): Boolean = isSetting ?: false
    }

    @JsonClass(generateAdapter = false)
    enum class VehicleStatus(val status: String) : SerializableValue {
        UNDETERMINED("255"),
        NOT_CONNECTED("48"),
        CONNECTED_VEHICLE_BOTH_NOT_ABLE("64"),
        CONNECTED_VEHICLE_CHARGEABLE("65"),
        CONNECTED_VEHICLE_DISCHARGEABLE("66"),
        CONNECTED_VEHICLE_BOTH_ABLE("67"),
        CONNECTED_VEHICLE_ABLE_STATUS_UNKNOWN("68");

        override val serializedName: String
            get() = status

        companion object {
            /**
             * first throws NoSuchElementException for a code not listed, which also aborts Info's
             * parcel constructor.
             */
            fun fromStatus(status: String): VehicleStatus = values().first { it.status == status }
        }
    }

    /**
     * Delegates to Info and reports false when info is null.
     */
    override fun isSetting(): Boolean = info?.isSetting() ?: false

    /**
     * Mirrors writeToParcel order; a null uuid, name or model string makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        uuid = parcel.readString()!!,
        name = parcel.readString()!!,
        model = NDDeviceModel.fromRaw(parcel.readString()!!),
        onlineStatus = NDDevice.OnlineStatus.fromStatus(parcel.readInt()),
        info = parcel.readParcelable(Info::class.java.classLoader)
    )

    /**
     * model travels as its raw string and onlineStatus as its Int code, converted back by fromRaw
     * and fromStatus above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uuid)
            writeString(name)
            writeString(model.raw)
            writeInt(onlineStatus.status)
            writeParcelable(info, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NDEVChargerDashboardInfo> {
        override fun createFromParcel(parcel: Parcel): NDEVChargerDashboardInfo {
            return NDEVChargerDashboardInfo(parcel)
        }

        override fun newArray(size: Int): Array<NDEVChargerDashboardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
