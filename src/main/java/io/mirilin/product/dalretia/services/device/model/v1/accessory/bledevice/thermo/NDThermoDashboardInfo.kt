/*
 * Holds one thermo accessory's dashboard row: uuid, name and online status, plus an optional Info
 * that the base class stores typed as nullable.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is fixed to THERMO. The info payload may be absent.
 */
@JsonClass(generateAdapter = true)
class NDThermoDashboardInfo(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  info: Info?
) : NDSelveVioInfo<NDThermoDashboardInfo.Info?>(
  uuid = uuid,
  name = name,
  model = NDDeviceModel.THERMO,
  onlineStatus = onlineStatus,
  info = info
) {

  /**
   * Readings are kept as text exactly as received.
   */
  @JsonClass(generateAdapter = true)
  class Info(
    val temperature: String?,
    val humidity: String?,
    val battery: String?,
    val generatedAt: Long?
  ) : DashboardInfo {
    /**
     * Returns the constructor's generatedAt unchanged, so DashboardInfo callers see null when the
     * payload carried no timestamp.
     */
    override fun generatedAt(): Long? {
      return generatedAt
    }
  }
}
