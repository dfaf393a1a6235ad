/*
 * Declares the dashboard view of the MITSUBISHI_EMU4_EcoMonitorLight model as an NDSelveVioInfo
 * with an optional NDT2MSMDashboardInfo.Info payload, the same payload type as
 * NDMitsubishiEMU4BD1AMBDashboardInfo. The JSON carries no model, since the constructor fixes it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiEMU4DashboardInfo(
    uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, info: NDT2MSMDashboardInfo.Info?
) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight,
    onlineStatus = onlineStatus,
    info = info
)
