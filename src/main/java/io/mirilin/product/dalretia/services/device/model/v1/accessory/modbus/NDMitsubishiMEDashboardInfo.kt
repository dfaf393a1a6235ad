/*
 * Holds dashboard data for a MITSUBISHI_ME_SERIES device and uses NDPWDBoardDashboardInfo.Info as
 * its optional payload type. The fixed model is passed with uuid, name, onlineStatus and info to
 * NDSelveVioInfo, and NDMitsubishiMEDashboardInfoJsonAdapter handles the JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMitsubishiMEDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDPWDBoardDashboardInfo.Info?
) : NDSelveVioInfo<NDPWDBoardDashboardInfo.Info>(
    uuid,
    name,
    NDDeviceModel.MITSUBISHI_ME_SERIES,
    onlineStatus,
    info
)
