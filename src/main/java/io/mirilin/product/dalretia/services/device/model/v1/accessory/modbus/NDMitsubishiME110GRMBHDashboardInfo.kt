/*
 * Carries dashboard data for a MITSUBISHI_ME110GR_MBH device: uuid, name, online status and an
 * optional NDT2MSMDashboardInfo.Info payload. These are passed with the fixed model to
 * NDSelveVioInfo. A null info is allowed, and NDMitsubishiME110GRMBHDashboardInfoJsonAdapter reads
 * and writes it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiME110GRMBHDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDT2MSMDashboardInfo.Info?
) : NDSelveVioInfo<NDT2MSMDashboardInfo.Info>(
    uuid,
    name,
    NDDeviceModel.MITSUBISHI_ME110GR_MBH,
    onlineStatus,
    info
)
