/*
 * Dashboard summary for the OMRON_CEPT_P3AU2025B model: an NDSelveVioInfo typed to
 * NDSolarPowerDashboardInfo.Info, with the model constant fixed by the constructor. Info may be
 * null. The model constant is the same one NDOmronCeptP3au2025b passes to its base class.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDOmronCeptP3au2025bDashboardInfo(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  info: NDSolarPowerDashboardInfo.Info?,
) : NDSelveVioInfo<NDSolarPowerDashboardInfo.Info>(
uuid, name, NDDeviceModel.OMRON_CEPT_P3AU2025B, onlineStatus, info)
