/*
 * Declares the Retrofit suspend calls that bind and unbind gateways and accessories. Each
 * associate call sends a typed config object as the request body. The body is encoded by whatever
 * converter the Retrofit instance uses. Each associate call returns a Response wrapping a nullable
 * result. Because the return type is Response, an HTTP error status does not throw. Callers must
 * check isSuccessful and cope with a null body(), while a network failure still throws from the
 * suspend call. Each disassociate call sends DELETE with a UUID path segment and returns
 * Response<Unit>. Most accessory associations share one v1 path and differ only in body type. The
 * Taipower meter and the v2 ECN batch call use paths of their own.
 */
package dalretia.association

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.NDBleAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion.NDMotionAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusRTUAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusTCPAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDEcnDevicesAssociationConfigV2

/**
 * 裝置綁定資訊 API
 * */
interface DeviceAssociationApi {
    /**
     * 綁定智慧閘道器
     * @return 裝置綁定結果
     * */
    @POST("v1/associations/gateways")
    suspend fun associateGateway(
            @Body config: NDGatewayAssociationConfig
    ): Response<NDDeviceAssociationResult?>

    /**
     * 取消綁定綁定的智慧閘道器。
     * @param gatewayUUID 智慧閘道器 UUID
     * */
    @DELETE("v1/associations/gateways/{gatewayUUID}")
    suspend fun disassociateGateway(@Path("gatewayUUID") gatewayUUID: String): Response<Unit>

    /**
     * The Modbus RTU and TCP calls post to the same path. Only the config class sent as the body
     * tells them apart.
     */
    @POST("v1/associations/devices")
    suspend fun associateModbusRTUDevice(
            @Body config: NDModbusRTUAssociationConfig
    ): Response<NDDeviceAssociationResult?>

    @POST("v1/associations/devices")
    suspend fun associateModbusTCPDevice(
            @Body config: NDModbusTCPAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    /**
     * The smart meter posts to the shared devices path. The Taipower meter call below uses a
     * separate taipower-meter path, so the two meter kinds are not interchangeable.
     */
    @POST("v1/associations/devices")
    suspend fun associateSmartMeter(
            @Body config: NDSmartMeterAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    /**
     * This is the only v1 associate call outside the gateways and devices paths.
     */
    @POST("v1/associations/taipower-meter")
    suspend fun associateTaipowerMeter(
            @Body config: NDTaipowerMeterAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    @POST("v1/associations/devices")
    suspend fun associateAirCon(
            @Body config: NDAirConAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    @POST("v1/associations/devices")
    suspend fun associateMotion(
            @Body config: NDMotionAssociationConfig
    ): Response<NDDeviceAssociationResult?>

    @POST("v1/associations/devices")
    suspend fun associateDorvalin(
            @Body config: NDDorvalinAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    /**
     * This one DELETE covers every accessory kind, whichever associate call bound it. Retrofit
     * URL-encodes deviceUUID into the path segment.
     */
    @DELETE("v1/associations/devices/{deviceUUID}")
    suspend fun disassociateAccessory(@Path("deviceUUID") deviceUUID: String): Response<Unit>


    /**
     * This call takes NDEVChargerAssociationConfig despite the method name. Swapping the parameter
     * type changes the body fields written.
     */
    @POST("v1/associations/devices")
    suspend fun associateSelreRo(
            @Body config: NDEVChargerAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    @POST("v1/associations/devices")
    suspend fun associatePWDBoard(
            @Body config: NDPWDBoardAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    @POST("v1/associations/devices")
    suspend fun associateBle(
            @Body config: NDBleAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    /**
     * Same shared path and result type as the other accessory calls. Only the thermo config class
     * differs.
     */
    @POST("v1/associations/devices")
    suspend fun associateThermo(@Body config: NDThermoAssociationConfig): Response<NDDeviceAssociationResult?>


    @POST("v1/associations/devices")
    suspend fun associateSolarPower(
            @Body config: NDSolarPowerAssociationConfig
    ): Response<NDDeviceAssociationResult?>


    @POST("v1/associations/devices")
    suspend fun associateFuelCell(@Body config: NDFuelCellAssociationConfig): Response<NDDeviceAssociationResult?>


    @POST("v1/associations/devices")
    suspend fun associateCam(
            @Body config: NDCamAssociationConfig
    ): Response<NDDeviceAssociationResult?>

    /**
     * This is the last typed v1 accessory call.
     */
    @POST("v1/associations/devices")
    suspend fun associateStgBattery(
            @Body config: NDStgBatteryAssociationConfig
    ): Response<NDDeviceAssociationResult?>

    /**
     * v2
     */

    /**
     * The generic form the association bridge calls for any accessory config. The code names no
     * path for it; it uses v1/associations/devices like every typed associate call above. The body
     * is declared as Any so Moshi writes the fields of the config subclass actually passed.
     */
    @POST("v1/associations/devices")
    suspend fun associateAccessory(@Body config: Any): Response<NDDeviceAssociationResult?>

    /**
     * This call uses the v2 path. It returns NDDeviceAssociationResultV2 rather than the v1
     * result, so callers cannot reuse v1 result handling.
     */
    @POST("v2/associations/devices")
    suspend fun associateECNDevices(
            @Body config: NDEcnDevicesAssociationConfigV2
    ): Response<NDDeviceAssociationResultV2?>
}
