/*
 * Declares a dashboard record for the MITSUBISHI_EMU4_HD1A_MB model that carries
 * NDT2MSMDashboardInfo.Info as its payload through NDSelveVioInfo. uuid, name and status are
 * required, but info may be null. The model is set by the class rather than passed in.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiEMU4HD1AMBDashboardInfo(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, info: NDT2MSMDashboardInfo.Info?) :
    NDSelveVioInfo<NDT2MSMDashboardInfo.Info?>(uuid, name, NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB, onlineStatus, info)
