/*
 * Holds dashboard data for an OMRON_2JCIE_BL01 accessory: its uuid, name and online status, plus
 * an optional Info payload. These are passed to NDSelveVioInfo with the model fixed. Info carries
 * one nullable Long, which it exposes through the DashboardInfo interface.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.omronenv

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDOmronEnvBL01DashboardInfo(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  info: Info?
) : NDSelveVioInfo<NDOmronEnvBL01DashboardInfo.Info?>(
  uuid = uuid,
  name = name,
  model = NDDeviceModel.OMRON_2JCIE_BL01,
  onlineStatus = onlineStatus,
  info = info
) {

  /**
   * Two levels can be null: the whole Info given to the outer class, and generatedAt inside a
   * present Info.
   */
  @JsonClass(generateAdapter = true)
  class Info(
    val generatedAt: Long?
  ) : DashboardInfo {
    override fun generatedAt(): Long? {
      return generatedAt
    }
  }
}
