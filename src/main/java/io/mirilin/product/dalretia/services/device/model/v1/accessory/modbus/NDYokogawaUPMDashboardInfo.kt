/*
 * Declares a dashboard form of the YOKOGAWA_UPM device. It carries a nullable
 * NDT2MSMDashboardInfo.Info in place of RTU Modbus attributes. The model is fixed and passed to
 * NDSelveVioInfo along with the other constructor values.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDYokogawaUPMDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDT2MSMDashboardInfo.Info?
) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(uuid, name, NDDeviceModel.YOKOGAWA_UPM, onlineStatus, info)
