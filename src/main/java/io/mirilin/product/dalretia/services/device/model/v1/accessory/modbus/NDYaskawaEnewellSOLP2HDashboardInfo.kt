/*
 * Combines the same fixed model used by NDYaskawaEnewellSOLP2H,
 * NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H, with an optional NDSolarPowerDashboardInfo.Info payload,
 * and passes both to NDSelveVioInfo. Because info may be null,
 * NDYaskawaEnewellSOLP2HDashboardInfoJsonAdapter treats a missing info key the same as an explicit
 * null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDYaskawaEnewellSOLP2HDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: NDSolarPowerDashboardInfo.Info?,
) : NDSelveVioInfo<NDSolarPowerDashboardInfo.Info?>(
    uuid,
    name,
    NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H,
    onlineStatus,
    info,
)
