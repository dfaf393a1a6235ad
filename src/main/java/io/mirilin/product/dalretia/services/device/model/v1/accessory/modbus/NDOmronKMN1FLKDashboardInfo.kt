/*
 * Declares NDOmronKMN1FLKDashboardInfo by passing its values to NDSelveVioInfo, typed with
 * NDT2MSMDashboardInfo.Info. The model is always NDDeviceModel.OMRON_KM_N1_FLK, so callers give
 * only uuid, name, onlineStatus and an info that may be null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDOmronKMN1FLKDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDT2MSMDashboardInfo.Info?
): NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(
    uuid,
    name,
    NDDeviceModel.OMRON_KM_N1_FLK,
    onlineStatus,
    info
)
