package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is fixed to CAM. The info payload, the latest recorded clip, may be absent.
 */
@JsonClass(generateAdapter = true)
class NDCamDashboardInfo(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  info: Info?
) : NDSelveVioInfo<NDCamDashboardInfo.Info?>(
  uuid = uuid,
  name = name,
  model = NDDeviceModel.CAM,
  onlineStatus = onlineStatus,
  info = info
) {

  /**
   * The latest clip; its upload time stands in as the generation time.
   */
  @JsonClass(generateAdapter = true)
  class Info(
    val id: String,
    val videoUrl: String?,
    val thumbnailUrl: String?,
    val uploadAt: Long?
  ) : DashboardInfo {
    override fun generatedAt(): Long? {
      return uploadAt
    }
  }
}
