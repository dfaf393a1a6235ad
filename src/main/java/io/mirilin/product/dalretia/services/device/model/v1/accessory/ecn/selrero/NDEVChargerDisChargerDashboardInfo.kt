/*
 * Specializes NDEVChargerDashboardInfo for one model: it takes no model argument and always passes
 * NDDeviceModel.EV_CHARGER, inheriting Info, isSetting and the parcel code unchanged.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDEVChargerDisChargerDashboardInfo constructor(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDEVChargerDashboardInfo.Info?,
) : NDEVChargerDashboardInfo(
    uuid, name, NDDeviceModel.EV_CHARGER, onlineStatus, info
)
