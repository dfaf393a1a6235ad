/*
 * Declares the dashboard view of the MITSUBISHI_EMU4_BD1A_MB model as an NDSelveVioInfo that
 * carries an optional NDT2MSMDashboardInfo.Info payload. The model is fixed here, so only uuid,
 * name, onlineStatus and info pass through its JSON adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiEMU4BD1AMBDashboardInfo(
    uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, info: NDT2MSMDashboardInfo.Info?
) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB,
    onlineStatus = onlineStatus,
    info = info
) {
}
