/*
 * Models the dashboard snapshot of an air-conditioner device and carries it across process
 * boundaries with Parcel, and to and from JSON through the Moshi adapters the @JsonClass
 * annotations ask for. The outer class holds identity and online status and passes every setting
 * to the nested Info. Both report isSetting, with a null at either level counted as false. Each
 * writeToParcel and its Parcel constructor must stay in lockstep, because Parcel fields are read
 * back by position, not by name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon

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

/**
 * The model is fixed to AIR_CONDITIONER in the superclass call, so neither JSON nor Parcel input
 * can change it. info may be null.
 */
@JsonClass(generateAdapter = true)
class NDAirConDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDSelveVioInfo<NDAirConDashboardInfo.Info>(uuid, name, model = NDDeviceModel.AIR_CONDITIONER, onlineStatus, info),
        ControllableDevice, NDECNSelveVioInfo, Parcelable {


    /**
     * A null info and a null flag inside Info both give false, so the Boolean result is never
     * null.
     */
    override fun isSetting(): Boolean = info?.isSetting() ?: false

    /**
     * Every field is nullable, so an empty JSON object or a parcel of nulls still yields an Info.
     * Only status has a default, and that decides which constructor path the JSON adapter takes.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val operationStatus: NDECNSelveVioInfo.OperationStatus?,
        val operationMode: NDAirConControls.OperationMode?,
        val powerSavingOperation: NDAirConControls.PowerSavingMode?,
        val temperatureSetting: String?,
        val airFlow: NDAirConControls.AirFlowRate?,
        @Json(name = "loading") @get:JvmName("isSettingFlag") val isSetting: Boolean?,
        val status: NDEcnControlStatus? = null,
        val generatedAt: Long?
    ) : DashboardInfo, ControllableDevice, Parcelable {

        override fun generatedAt(): Long? = generatedAt

        /**
         * The property getter is renamed to isSettingFlag on the JVM. Without that, a Boolean
         * property named isSetting would get a getter called isSetting(), which would clash with
         * this function.
         */
        override fun isSetting(): Boolean = isSetting ?: false

        /**
         * Reads fields in exactly the order writeToParcel writes them. Each enum comes back from
         * the string key it was written with, and a null string skips the lookup through let. For
         * example, a null operationMode is written as a null string, readString returns null, and
         * operationMode stays null.
         */
        constructor(parcel: Parcel) : this(
            operationStatus = parcel.readString()?.let { NDECNSelveVioInfo.OperationStatus.fromValue(it) },
            operationMode = parcel.readString()?.let { NDAirConControls.OperationMode.fromMode(it) },
            powerSavingOperation = parcel.readString()?.let { NDAirConControls.PowerSavingMode.fromMode(it) },
            temperatureSetting = parcel.readString(),
            airFlow = parcel.readString()?.let { NDAirConControls.AirFlowRate.fromRate(it) },
            isSetting = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            status = parcel.readParcelable(NDEcnControlStatus::class.java.classLoader),
            generatedAt = parcel.readValue(Long::class.java.classLoader) as? Long
        )

        /**
         * Enums are stored by their string keys (epcValue, mode, rate) rather than by ordinal.
         * writeValue keeps a null marker for isSetting and generatedAt, so a null survives the
         * round trip instead of turning into false or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(operationStatus?.epcValue)
            parcel.writeString(operationMode?.mode)
            parcel.writeString(powerSavingOperation?.mode)
            parcel.writeString(temperatureSetting)
            parcel.writeString(airFlow?.rate)
            parcel.writeValue(isSetting)
            parcel.writeParcelable(status, 0)
            parcel.writeValue(generatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up to rebuild Info from a Parcel.
         */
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
     * Mirrors the write order of uuid, name, model string, online-status int, then Info. The run
     * block consumes the model string and yields the int that follows, which fromStatus maps back.
     * readString()!! throws if either of the first two slots held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        // The model written by writeToParcel is always AIR_CONDITIONER, so it is skipped here.
        NDDevice.OnlineStatus.fromStatus(parcel.run { readString(); readInt() }),
        parcel.readParcelable(Info::class.java.classLoader)
    )

    /**
     * The model string must keep its slot even though the Parcel constructor discards it. Removing
     * it would shift every later read by one field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(model.raw)
        // onlineStatus is stored as its numeric status and rebuilt with fromStatus when read.
        parcel.writeInt(onlineStatus.status)
        parcel.writeParcelable(info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NDAirConDashboardInfo> {
        override fun createFromParcel(parcel: Parcel): NDAirConDashboardInfo {
            return NDAirConDashboardInfo(parcel)
        }

        override fun newArray(size: Int): Array<NDAirConDashboardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
