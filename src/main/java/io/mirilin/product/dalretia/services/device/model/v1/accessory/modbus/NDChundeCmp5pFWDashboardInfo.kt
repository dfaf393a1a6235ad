/*
 * Pairs a CHUNDE_CMP5P_FW device's uuid, name and online status with an optional
 * NDT2MSMDashboardInfo.Info payload through NDSelveVioInfo. The model is fixed here, and info may
 * be null both in the constructor and in JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDChundeCmp5pFWDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDT2MSMDashboardInfo.Info?
) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(
    uuid, name, NDDeviceModel.CHUNDE_CMP5P_FW, onlineStatus, info
)
