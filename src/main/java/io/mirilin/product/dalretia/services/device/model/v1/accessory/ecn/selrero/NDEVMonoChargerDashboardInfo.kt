/*
 * Holds dashboard data for a mono EV charger. It is an NDEVChargerDashboardInfo whose model is
 * always NDDeviceModel.EV_MONO_CHARGER, and its optional info is handed to the superclass.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDEVMonoChargerDashboardInfo(uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDEVChargerDashboardInfo.Info?) : NDEVChargerDashboardInfo(
            uuid,
            name,
            NDDeviceModel.EV_MONO_CHARGER,
            onlineStatus,
            info
)
