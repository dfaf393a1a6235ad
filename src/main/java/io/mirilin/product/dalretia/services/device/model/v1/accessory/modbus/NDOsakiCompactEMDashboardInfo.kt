/*
 * Declares NDOsakiCompactEMDashboardInfo by passing its values to NDSelveVioInfo, typed with
 * NDT2MSMDashboardInfo.Info. The model is always NDDeviceModel.OSAKI_COMPACT_EM, so callers give
 * only uuid, name, onlineStatus and an info that may be null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDOsakiCompactEMDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDT2MSMDashboardInfo.Info?
): NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(
    uuid,
    name,
    NDDeviceModel.OSAKI_COMPACT_EM,
    onlineStatus,
    info
)
