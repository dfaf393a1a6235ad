/*
 * Holds a dashboard snapshot for a device whose model is fixed to DORVALIN. The outer class
 * carries identity and online status, and the nested Info carries the optional readings and
 * control state. Both classes are built from JSON by the Moshi adapters written for them, and both
 * can be passed between Android components as Parcelables. The outer writeToParcel and the parcel
 * constructor must walk the fields in the same order. The outer class hands its info part to
 * Info's own writeToParcel and CREATOR.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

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
class NDDorvalinDashboardInfo(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        info: Info?
): NDSelveVioInfo<NDDorvalinDashboardInfo.Info>(
        uuid = uuid,
        name = name,
        model = NDDeviceModel.DORVALIN,
        onlineStatus = onlineStatus,
        info = info
), ControllableDevice, NDECNSelveVioInfo, Parcelable {

    /**
     * Returns false when info is null as well as when Info reports it is not setting, so a
     * snapshot without readings never counts as being set.
     */
    override fun isSetting(): Boolean = info?.isSetting() == true

    /**
     * Reads in the order writeToParcel writes: uuid, name, model string, online status int, then
     * info. The model string is read and dropped so that the int read after it lines up.
     */
    constructor(parcel: Parcel) : this(
            uuid = parcel.readString()!!,
            name = parcel.readString()!!,
            // the written model is skipped, it is always DORVALIN
            onlineStatus = parcel.readString().let { NDDevice.OnlineStatus.fromStatus(parcel.readInt()) },
            info = parcel.readParcelable(Info::class.java.classLoader))

    /**
     * Every field is nullable, so a sparse or partial payload still parses; the JSON key "loading"
     * fills isSetting.
     */
    @JsonClass(generateAdapter = true)
    class Info(
            val operationStatus: NDECNSelveVioInfo.OperationStatus?,
            val autoWaterHeatingMode: NDDorvalinControls.WaterHeatingMode?,
            val waterHeaterStatus: NDDorvalinControls.WaterHeaterStatus?,
            val waterTemperature: String?,
            @field:Json(name = "loading") val isSetting: Boolean?,
            val status: NDEcnControlStatus? = null,
            val generatedAt: Long?
    ) : DashboardInfo, ControllableDevice, Parcelable {

        override fun generatedAt(): Long? = generatedAt

        override fun isSetting(): Boolean = isSetting ?: false

        // Enums are written as their raw strings, and Boolean and Long go through writeValue, so a
        // null field comes back as null rather than as a default.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(operationStatus?.epcValue)
            parcel.writeString(autoWaterHeatingMode?.mode)
            parcel.writeString(waterHeaterStatus?.status)
            parcel.writeString(waterTemperature)
            parcel.writeValue(isSetting)
            parcel.writeParcelable(status, 0)
            parcel.writeValue(generatedAt)
        }

        // Must read the seven values in exactly the order writeToParcel wrote them; a null string
        // skips the enum lookup and leaves that field null.
        constructor(parcel: Parcel) : this(
                parcel.readString()?.let { NDECNSelveVioInfo.OperationStatus.fromValue(it) },
                parcel.readString()?.let { NDDorvalinControls.WaterHeatingMode.fromMode(it) },
                parcel.readString()?.let { NDDorvalinControls.WaterHeaterStatus.fromStatus(it) },
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                parcel.readParcelable<NDEcnControlStatus>(NDEcnControlStatus::class.java.classLoader),
                parcel.readValue(Long::class.java.classLoader) as? Long)

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info = Info(parcel)

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(model.raw)
        parcel.writeInt(onlineStatus.status)
        parcel.writeParcelable(info, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NDDorvalinDashboardInfo> {
        override fun createFromParcel(parcel: Parcel) = NDDorvalinDashboardInfo(parcel)
        override fun newArray(size: Int): Array<NDDorvalinDashboardInfo?> = arrayOfNulls(size)
    }
}
