/*
 * Pairs an MSYSTEM_M5XWT device's uuid, name and online status with an optional
 * NDT2MSMDashboardInfo.Info. All of them are passed to NDSelveVioInfo, with the model fixed rather
 * than taken from the caller, and a null info is accepted.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMsystemM5xwtDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDT2MSMDashboardInfo.Info?
) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(
    uuid,
    name,
    NDDeviceModel.MSYSTEM_M5XWT,
    onlineStatus,
    info
)
