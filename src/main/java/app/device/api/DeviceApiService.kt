/*
 * Declares the Retrofit HTTP contract for devices and gateways: reading a device, its dashboard
 * data and its videos; reading gateways, their firmware, weather and locations; and PUT updates of
 * device and gateway settings. Retrofit builds the implementation. Each method is a suspend
 * function that returns the raw Response, so the caller checks isSuccessful and the body itself,
 * while a network failure is thrown from the call. Relative paths such as v1/... resolve against
 * the base URL of the Retrofit instance.
 */
package app.device.api

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion.NDMotionUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.kpGwbpA.NDBatteryKpGwbpAUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.general.NDGeneralUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterUpdateConfig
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DeviceApiService {

    /**
     * 設備
     */
    @GET("v1/devices/{deviceUUID}")
    suspend fun getAccessory(@Path("deviceUUID") deviceUUID: String): Response<NDAccessory<*>>

    /**
     * Uses the same device path as getAccessory plus /dashboards. NDSelveVioInfo<*> is
     * star-projected, so the caller must inspect or cast the payload to use its type argument.
     */
    @GET("v1/devices/{deviceUUID}/dashboards")
    suspend fun getSelveVioInfo(@Path("deviceUUID") deviceUUID: String): Response<NDSelveVioInfo<*>>

    /**
     * Gateway
     */
    @GET("v1/gateways")
    suspend fun getGateways(): Response<NDGateways>

    /**
     * Fetches one gateway by UUID, whereas getGateways returns the whole NDGateways result and
     * sends no query parameters.
     */
    @GET("v1/gateways/{gatewayUUID}")
    suspend fun getGateway(@Path("gatewayUUID") gatewayUUID: String): Response<NDGateway>

    /**
     * This is a GET, so it only reads NDFirmwareInfo. The upgrade itself is requested separately
     * through upgradeFirmware.
     */
    @GET("v1/gateways/{gatewayUUID}/firmwares/latests")
    suspend fun getLatestFirmwareInfo(@Path("gatewayUUID") gatewayUUID: String): Response<NDFirmwareInfo>

    @PUT("v1/gateways/{gatewayUUID}/firmwares/upgrade")
    suspend fun upgradeFirmware(@Path("gatewayUUID") gatewayUUID: String): Response<Unit>

    /**
     * A null locationKey or lang leaves that query parameter out entirely. For example, lang =
     * null yields startTime, periodType and periodLength only. periodType is turned into text by
     * the registered string converter, by default the enum's toString().
     */
    @GET("v1/gateways/{gatewayUUID}/weathers")
    suspend fun getGatewayWeather(
        @Path("gatewayUUID") gatewayUUID: String,
        @Query("startTime") startTime: Long,
        @Query("periodType") periodType: HistoricalPeriodType,
        @Query("periodLength") periodLength: Int,
        @Query("locationKey") locationKey: String?,
        @Query("lang") lang: String?,
    ): Response<GatewayWeathers>

    /**
     * This overload targets the weathers/today path and takes no query parameters. A call that
     * passes only the UUID selects it rather than the ranged version.
     */
    @GET("v1/gateways/{gatewayUUID}/weathers/today")
    suspend fun getGatewayWeather(@Path("gatewayUUID") gatewayUUID: String): Response<GatewayWeathers>

    /**
     * postalCode is non-null, so it is always sent, unlike the optional query parameters of
     * getGatewayWeather.
     */
    @GET("v1/gateways/{gatewayUUID}/locations")
    suspend fun getLocations(
        @Path("gatewayUUID") gatewayUUID: String,
        @Query("postalCode") postalCode: String,
    ): Response<Locations>

    /**
     * Takes the same NDGatewayUpdateConfig body as updateGatewayConfig but sends it to the
     * geo-info sub-path. The body type alone does not tell the two requests apart; the path does.
     */
    @PUT("v1/gateways/{gatewayUUID}/geo-info")
    suspend fun updateGatewayGeoInfo(
        @Path("gatewayUUID") gatewayUUID: String,
        @Body body: NDGatewayUpdateConfig,
    ): Response<Unit>

    /**
     * Network priorities and ethernet mode each have their own sub-path and body type.
     */
    @PUT("v1/gateways/{gatewayUUID}/network-priority")
    suspend fun updateGatewayNetworkPriorities(
        @Path("gatewayUUID") gatewayUUID: String,
        @Body body: NDGatewayNetworkPrioritiesConfig,
    ): Response<Unit>

    @PUT("v1/gateways/{gatewayUUID}/ethernet")
    suspend fun updateGatewayEthernet(
        @Path("gatewayUUID") gatewayUUID: String,
        @Body body: NDGatewayEthModeConfig,
    ): Response<Unit>


    /**
     * Video
     */
    @GET("v1/devices/{deviceUuid}/videos")
    suspend fun getVideos(@Path("deviceUuid") deviceUUID: String): Response<NDVideos>


    /**
     * Every device update from here on PUTs to this same URL. Only the body's type, and so its
     * serialized JSON, differs, so the caller must choose the method that matches the device's
     * kind.
     */
    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateAirCon(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDAirConUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateSolarPower(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDSolarPowerUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateSelreRo(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDEVChargerUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateFuelCell(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDFuelCellUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateDorvalin(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDDorvalinUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updatePwdBoard(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDPWDBoardUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateStgBattery(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDStgBatteryUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateSmartMeter(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDSmartMeterUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateT2msmMeter(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDT2MSMUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateTaipowerMeter(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDTaipowerMeterUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateKpGwbpBattery(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDBatteryKpGwbpAUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateBeepDevice(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDBeepUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateThermoDevice(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDThermoUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateModbusDevice(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDModbusUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateGeneralDevice(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDGeneralUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateCamDevice(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDCamUpdateConfig,
    ): Response<Unit>

    @PUT("v1/devices/{deviceUUID}")
    suspend fun updateMotionDevice(
        @Path("deviceUUID") deviceUUID: String,
        @Body body: NDMotionUpdateConfig,
    ): Response<Unit>

    /**
     * Sends the gateway update to the bare gateway path, in contrast to the geo-info,
     * network-priority and ethernet sub-paths above.
     */
    @PUT("v1/gateways/{gatewayUUID}")
    suspend fun updateGatewayConfig(
        @Path("gatewayUUID") gatewayUUID: String,
        @Body body: NDGatewayUpdateConfig,
    ): Response<Unit>
}
