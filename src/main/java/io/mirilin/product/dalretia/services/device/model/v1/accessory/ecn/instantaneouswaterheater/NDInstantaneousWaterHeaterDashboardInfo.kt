/*
 * Holds the dashboard state of an instantaneous water heater, with identity and online status in
 * the outer object and the optional current readings in the nested Info. Both classes are
 * Parcelable. Parcels carry no field names, so each parcel constructor must read fields in exactly
 * the order its writeToParcel writes them. Whether a control change is in progress comes from
 * Info's loading flag, and the outer object reports it through its info.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls.WaterHeaterStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControl.BathAutoMode
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDInstantaneousWaterHeaterDashboardInfo(
  uuid: String,
  name: String,
  onlineStatus: OnlineStatus,
  info: Info?
): NDSelveVioInfo<NDInstantaneousWaterHeaterDashboardInfo.Info>(
  uuid,
  name,
  NDDeviceModel.INSTANTANEOUS_WATER_HEATER,
  onlineStatus,
  info
), ControllableDevice, NDECNSelveVioInfo, Parcelable {
  /**
   * Reads uuid and name with !!, so a parcel holding null in either slot throws
   * NullPointerException here.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    // The model is fixed for this class; the written value is skipped.
    parcel.readString().let { OnlineStatus.fromStatus(parcel.readInt()) },
    parcel.readParcelable(Info::class.java.classLoader),
  )

  /**
   * A missing info, or an info whose loading flag is null, reports false.
   */
  override fun isSetting(): Boolean = info?.isSetting() ?: false

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    parcel.writeString(name)
    // The model string is written only to fill the slot that the parcel constructor reads and
    // discards.
    parcel.writeString(model.raw)
    parcel.writeInt(onlineStatus.status)
    // info may be null, in which case readParcelable in the constructor gives back a null info.
    parcel.writeParcelable(info,flags)
  }

  override fun describeContents(): Int = 0

  @JsonClass(generateAdapter = true)
  class Info(
    val waterHeaterStatus: WaterHeaterStatus?,
    val bathAutoMode: BathAutoMode?,
    @Json(name = "loading") val _isSetting: Boolean?,
    val status: NDEcnControlStatus? = null,
    val generatedAt: Long?
  ): DashboardInfo, ControllableDevice, Parcelable {
    /**
     * Reads the five fields in writeToParcel order; a mode string that matches no BathAutoMode
     * throws from fromMode.
     */
    constructor(parcel: Parcel) : this(
      parcel.readString()?.let { WaterHeaterStatus.fromStatus(it) },
      parcel.readString()?.let { BathAutoMode.fromMode(it) },
      parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
      parcel.readParcelable(NDEcnControlStatus::class.java.classLoader),
      parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun generatedAt(): Long? = this.generatedAt

    override fun isSetting(): Boolean = _isSetting ?: false

    @Suppress("RedundantIf")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(waterHeaterStatus?.status)
      parcel.writeString(bathAutoMode?.mode)
      // writeValue keeps a null loading flag or generatedAt as null, and the as? casts in the
      // parcel constructor turn it back into null.
      parcel.writeValue(this._isSetting)
      parcel.writeParcelable(status, flags)
      parcel.writeValue(this.generatedAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Info> {
      override fun createFromParcel(parcel: Parcel): Info = Info(parcel)

      override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
    }
  }

  companion object CREATOR : Parcelable.Creator<NDInstantaneousWaterHeaterDashboardInfo> {
    override fun createFromParcel(parcel: Parcel): NDInstantaneousWaterHeaterDashboardInfo =
      NDInstantaneousWaterHeaterDashboardInfo(parcel)

    override fun newArray(size: Int): Array<NDInstantaneousWaterHeaterDashboardInfo?> =
      arrayOfNulls(size)
  }
}
