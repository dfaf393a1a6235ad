/*
 * Dashboard entry for one air-con appliance. The constructor passes uuid, name, online status and
 * an optional Info up to NDSelveVioInfo, so callers never choose the model themselves.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is always fixed to the Pellevio air-con appliance value, whatever the caller passes in.
 */
@JsonClass(generateAdapter = true)
class PellevioAirConDashboardInfo(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  info: PellevioAirConDashboardInfo.Info?,
) : NDSelveVioInfo<PellevioAirConDashboardInfo.Info>(uuid, name,
    NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON, onlineStatus, info) {

  /**
   * Info declares no fields, so it adds nothing beyond what DashboardInfo requires, and its JSON
   * form holds no properties of its own.
   */
  @JsonClass(generateAdapter = true)
  class Info : DashboardInfo {

    /**
     * Info keeps no timestamp, so this returns the constant 0 for every instance rather than a
     * real time.
     */
    override fun generatedAt(): Long = 0L
  }
}
