/*
 * Holds dashboard info for a T2MS_SmaMe_Type_SM device and reuses NDT2MSMDashboardInfo.Info as its
 * payload. The model is fixed in the NDSelveVioInfo call, info may be null, and the annotation has
 * Moshi generate the JSON adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDT2MSSmaMeTypeSMDashboardInfo(
  uuid: String,
  name: String,
  onlineStatus: NDDevice.OnlineStatus,
  info: NDT2MSMDashboardInfo.Info?
) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(uuid, name, NDDeviceModel.T2MS_SmaMe_Type_SM,
    onlineStatus, info)
