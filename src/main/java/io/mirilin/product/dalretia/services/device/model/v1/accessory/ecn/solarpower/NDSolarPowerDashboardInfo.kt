/*
 * Describes the solar power dashboard: the device identity and online status, plus an optional
 * Info payload of present and generated electricity, weather and a timestamp. The model handed to
 * the base class is always SOLAR_PW, so it never comes from the payload.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo

/**
 * Solar power dashboard; several Modbus inverters reuse its Info payload.
 */
@JsonClass(generateAdapter = true)
class NDSolarPowerDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
): NDSelveVioInfo<NDSolarPowerDashboardInfo.Info?>(uuid, name, NDDeviceModel.SOLAR_PW, onlineStatus, info) {
    /**
     * Electricity figures are kept as strings exactly as received.
     */
    @JsonClass(generateAdapter = true)
    class Info(
        val instanceElectricity: String?,
        val generatedElectricityDiff: String?,
        val weather: GatewayWeatherInfo?,
        val generatedAt: Long?
    ): DashboardInfo {
        /**
         * Meets DashboardInfo by returning the stored timestamp, which may be null.
         */
        override fun generatedAt(): Long? = generatedAt
    }
}
