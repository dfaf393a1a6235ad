/*
 * Declares a dashboard record for the MITSUBISHI_M8FM_SERIES model, the same constant
 * NDMitsubishiM8FMSeries uses. It carries an optional NDT2MSMDashboardInfo.Info payload through
 * NDSelveVioInfo, while uuid, name and onlineStatus stay required.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiM8FMDashboardInfo(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, info: NDT2MSMDashboardInfo.Info?) :
    NDSelveVioInfo<NDT2MSMDashboardInfo.Info?>(uuid, name, NDDeviceModel.MITSUBISHI_M8FM_SERIES, onlineStatus, info)
