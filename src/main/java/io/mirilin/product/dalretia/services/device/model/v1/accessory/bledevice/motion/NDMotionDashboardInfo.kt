package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is fixed to MOTION. The info payload may be absent.
 */
@JsonClass(generateAdapter = true)
class NDMotionDashboardInfo(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  info: Info?
) : NDSelveVioInfo<NDMotionDashboardInfo.Info?>(
  uuid = uuid,
  name = name,
  model = NDDeviceModel.MOTION,
  onlineStatus = onlineStatus,
  info = info
) {

  /**
   * motion is the duration the card formats (a number; its unit is whatever the card's duration
   * formatter takes). battery is the remaining level as text.
   */
  @JsonClass(generateAdapter = true)
  class Info(
    val motion: Long?,
    val battery: String?,
    val generatedAt: Long?
  ) : DashboardInfo {
    override fun generatedAt(): Long? {
      return generatedAt
    }
  }
}
