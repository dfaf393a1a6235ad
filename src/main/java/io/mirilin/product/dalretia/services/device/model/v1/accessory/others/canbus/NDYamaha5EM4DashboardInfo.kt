/*
 * Declares dashboard info for model YAMAHA_5EM403_00001 that reuses NDStgBatteryDashboardInfo.Info
 * as its payload. uuid, name and onlineStatus are required, while info may be null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.canbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDYamaha5EM4DashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDStgBatteryDashboardInfo.Info?
) :
    NDSelveVioInfo<NDStgBatteryDashboardInfo.Info>(
        uuid,
        name,
        NDDeviceModel.YAMAHA_5EM403_00001,
        onlineStatus,
        info
    )
