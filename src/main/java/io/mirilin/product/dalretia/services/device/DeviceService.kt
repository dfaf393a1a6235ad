/*
 * Declares suspending calls that read and change accessories and gateways by UUID. They fetch one
 * or all gateways, push config bodies, look up weather and locations, query and start firmware
 * upgrades, and list a device's videos. Reads return a typed model and writes return Unit, so a
 * write carries no payload beyond the response wrapper. The interface imposes no call order.
 */
package io.mirilin.product.dalretia.services.device

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeathers
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayEthModeConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayNetworkPrioritiesConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import io.mirilin.product.dalretia.services.device.model.v1.gateway.location.Locations
import io.mirilin.product.dalretia.services.device.model.v1.ota.NDFirmwareInfo
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideos

/**
 * Device and gateway operations; each call returns its result wrapped in NDDalretiaResponse rather
 * than throwing for a failed request.
 */
interface DeviceService {
    suspend fun getAccessory(
        deviceUUID: String
    ): NDDalretiaResponse<NDAccessory<*>>

    suspend fun getSelveVioInfo(
        deviceUUID: String
    ): NDDalretiaResponse<NDSelveVioInfo<*>>

    /**
     * Generic so a caller passes a concrete NDAccessoryUpdateConfig subtype and keeps its static
     * type; the star projection accepts any type argument of that config.
     */
    suspend fun <CONFIG : NDAccessoryUpdateConfig<*>> updateAccessoryConfig(
        deviceUUID: String,
        body: CONFIG
    ): NDDalretiaResponse<Unit>

    suspend fun getGateway(
        gatewayUUID: String
    ): NDDalretiaResponse<NDGateway>

    suspend fun getGateways(): NDDalretiaResponse<NDGateways>

    suspend fun updateGatewayConfig(
        gatewayUUID: String,
        body: NDGatewayUpdateConfig
    ): NDDalretiaResponse<Unit>

    suspend fun updateGatewayEthModeConfig(
        gatewayUUID: String,
        body: NDGatewayEthModeConfig
    ): NDDalretiaResponse<Unit>

    suspend fun updateGatewayNetworkPriorities(
        gatewayUUID: String,
        body: NDGatewayNetworkPrioritiesConfig
    ): NDDalretiaResponse<Unit>

    suspend fun getGatewayWeather(
        gatewayUUID: String
    ): NDDalretiaResponse<GatewayWeathers>

    suspend fun getLocations(
        gatewayUUID: String,
        postalCode: String
    ): NDDalretiaResponse<Locations>

    /**
     * Coordinates and country code are plain strings, so this signature applies no numeric parsing
     * or range check; callers decide their format.
     */
    suspend fun setLocationByGeoInfo(
        gatewayUUID: String,
        latitude: String,
        longitude: String,
        countryCode: String
    ): NDDalretiaResponse<Unit>

    suspend fun getLatestFirmwareInfo(
        gatewayUUID: String
    ): NDDalretiaResponse<NDFirmwareInfo>

    /**
     * Only the gateway UUID is passed, so no target version is chosen here; version details come
     * separately from getLatestFirmwareInfo.
     */
    suspend fun upgradeFirmware(
        gatewayUUID: String
    ): NDDalretiaResponse<Unit>

    suspend fun getVideos(
        deviceUUID: String
    ): NDDalretiaResponse<NDVideos>

    /**
     * Overload of the one-argument getGatewayWeather for a historical window: startTime,
     * periodType and periodLength are required, while locationKey and lang default to null.
     * Implementations inherit these defaults and cannot redeclare them, and a call with only a
     * UUID still resolves to the other overload.
     */
    suspend fun getGatewayWeather(
        gatewayUUID: String,
        startTime: Long,
        periodType: HistoricalPeriodType,
        periodLength: Int,
        locationKey: String? = null,
        lang: String? = null
    ): NDDalretiaResponse<GatewayWeathers>
}
