/*
 * Adapts the DeviceService interface onto the app setting service from a ServiceContainer. Each
 * override fetches that service, makes one device or gateway call and wraps the result in
 * NDDalretiaResponse. Accessory updates are routed to a type-specific update call by the runtime
 * class of the config. Failures all go through one private helper, which picks an error code from
 * the exception class and builds a failed response whose body is a JSON-serialized NDError. The
 * only state kept is the container reference, so the methods can be called in any order.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device

import app.services.ServiceContainer

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.DeviceService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig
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
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayEthModeConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayNetworkPrioritiesConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.net.SocketException
import java.net.SocketTimeoutException

/**
 * The app setting service is not held in a field. Every method asks provider for it again on each
 * call, so whatever the container returns at that moment is used.
 */
internal class EGDeviceServiceImpl(private val provider: ServiceContainer) : DeviceService {

    /**
     * Every method wraps its call the same way: any Exception, including one thrown while getting
     * the service, becomes an error response, so callers inspect the response rather than catch.
     * A CancellationException is rethrown, so cancelling the coroutine propagates as usual.
     */
    override suspend fun getAccessory(deviceId: String) = try {
        NDDalretiaResponse(provider.getAppSettingService().getAccessory(deviceId))
    } catch (e: Exception) {
        // The return type of each expression-bodied method is inferred from the try branch, and
        // errorResponse's type parameter is inferred to match it, so both branches yield the same
        // NDDalretiaResponse type.
        errorResponse(e)
    }

    override suspend fun getGateways() = try {
        NDDalretiaResponse(provider.getAppSettingService().getGateways())
    } catch (e: Exception) {
        errorResponse(e)
    }

    override suspend fun getGateway(deviceId: String) = try {
        NDDalretiaResponse(
            provider.getAppSettingService()
                .getGateway(deviceId)
        )
    } catch (e: Exception) {
        errorResponse(e)
    }

    /**
     * The six arguments are forwarded unchanged and in the same order. A null locationKey or lang
     * is passed through as null, not replaced here.
     */
    override suspend fun getGatewayWeather(
        deviceId: String,
        startTime: Long,
        periodType: HistoricalPeriodType,
        periodLength: Int,
        locationKey: String?,
        lang: String?
    ) = try {
        NDDalretiaResponse(
            provider.getAppSettingService()
                .getGatewayWeather(deviceId, startTime, periodType, periodLength, locationKey, lang)
        )
    } catch (e: Exception) {
        errorResponse(e)
    }

    /**
     * Overload with only the device id. Start time, period, location key and language are not set
     * here and are left to the service call.
     */
    override suspend fun getGatewayWeather(deviceId: String) = try {
        NDDalretiaResponse(
            provider.getAppSettingService()
                .getGatewayWeather(deviceId)
        )
    } catch (e: Exception) {
        errorResponse(e)
    }

    /**
     * CONFIG is bounded by NDAccessoryUpdateConfig, so any accessory config compiles. Whether it
     * is supported is decided only at run time by the when below.
     */
    override suspend fun <CONFIG : NDAccessoryUpdateConfig<*>> updateAccessoryConfig(
        deviceId: String,
        accessoryUpdateConfig: CONFIG
    ) = try {
        val appSettingService = provider.getAppSettingService()
        // The first matching is-check wins, and the smart cast hands the config to the matching
        // service method. A config of any other class reaches the else branch. The
        // IllegalArgumentException thrown there is caught by this method's own catch, so the
        // caller gets an error response with the generic EXCEPTION_ERROR code and the message
        // "un-support config case", not a thrown exception.
        NDDalretiaResponse(
            when (accessoryUpdateConfig) {
                is NDSmartMeterUpdateConfig -> appSettingService.updateSmartMeter(deviceId, accessoryUpdateConfig)
                is NDMotionUpdateConfig -> appSettingService.updateMotionDevice(deviceId, accessoryUpdateConfig)
                is NDThermoUpdateConfig -> appSettingService.updateThermoDevice(deviceId, accessoryUpdateConfig)
                is NDStgBatteryUpdateConfig -> appSettingService.updateStgBattery(deviceId, accessoryUpdateConfig)
                is NDSolarPowerUpdateConfig -> appSettingService.updateSolarPower(deviceId, accessoryUpdateConfig)
                is NDPWDBoardUpdateConfig -> appSettingService.updatePwdBoard(deviceId, accessoryUpdateConfig)
                is NDEVChargerUpdateConfig -> appSettingService.updateSelreRo(deviceId, accessoryUpdateConfig)
                is NDFuelCellUpdateConfig -> appSettingService.updateFuelCell(deviceId, accessoryUpdateConfig)
                is NDAirConUpdateConfig -> appSettingService.updateAirCon(deviceId, accessoryUpdateConfig)
                is NDDorvalinUpdateConfig -> appSettingService.updateDorvalin(deviceId, accessoryUpdateConfig)
                is NDBeepUpdateConfig -> appSettingService.updateBeepDevice(deviceId, accessoryUpdateConfig)
                is NDCamUpdateConfig -> appSettingService.updateCamDevice(deviceId, accessoryUpdateConfig)
                is NDT2MSMUpdateConfig -> appSettingService.updateT2msmMeter(deviceId, accessoryUpdateConfig)
                is NDModbusUpdateConfig -> appSettingService.updateModbusDevice(deviceId, accessoryUpdateConfig)
                is NDTaipowerMeterUpdateConfig -> appSettingService.updateTaipowerMeter(deviceId, accessoryUpdateConfig)
                is NDGeneralUpdateConfig -> appSettingService.updateGeneralDevice(deviceId, accessoryUpdateConfig)
                is NDBatteryKpGwbpAUpdateConfig -> appSettingService.updateKpGwbpBattery(deviceId, accessoryUpdateConfig)
                else -> throw IllegalArgumentException("un-support config case")
            }
        )
    } catch (e: Exception) {
        errorResponse(e)
    }

    override suspend fun updateGatewayConfig(
        deviceId: String,
        gatewayUpdateConfig: NDGatewayUpdateConfig
    ) = try {
        val appSettingService = provider.getAppSettingService()
        // The whole NDGatewayUpdateConfig is passed to the service as given. Which of its fields
        // are applied is up to the service call.
        NDDalretiaResponse(appSettingService.updateGatewayConfig(deviceId, gatewayUpdateConfig))
    } catch (e: Exception) {
        errorResponse(e)
    }

    override suspend fun updateGatewayEthModeConfig(
        deviceId: String,
        ethModeConfig: NDGatewayEthModeConfig
    ) = try {
        val appSettingService = provider.getAppSettingService()
        // The eth-mode config is sent through the service's updateGatewayEthernet method, not
        // through updateGatewayConfig.
        NDDalretiaResponse(appSettingService.updateGatewayEthernet(deviceId, ethModeConfig))
    } catch (e: Exception) {
        errorResponse(e)
    }

    override suspend fun updateGatewayNetworkPriorities(
        deviceId: String,
        networkPriorities: NDGatewayNetworkPrioritiesConfig
    ) = try {
        val appSettingService = provider.getAppSettingService()
        // The network priorities config is forwarded unchanged to its own service call.
        NDDalretiaResponse(appSettingService.updateGatewayNetworkPriorities(deviceId, networkPriorities))
    } catch (e: Exception) {
        errorResponse(e)
    }

    /**
     * Only the device id is sent here. Any firmware version choice is made by the service call,
     * not by this method.
     */
    override suspend fun upgradeFirmware(
        deviceId: String
    ) = try {
        NDDalretiaResponse(provider.getAppSettingService().upgradeFirmware(deviceId))
    } catch (e: Exception) {
        errorResponse(e)
    }

    override suspend fun getLatestFirmwareInfo(deviceId: String) = try {
        NDDalretiaResponse(provider.getAppSettingService().getLatestFirmwareInfo(deviceId))
    } catch (e: Exception) {
        errorResponse(e)
    }

    override suspend fun getSelveVioInfo(deviceId: String) = try {
        NDDalretiaResponse(provider.getAppSettingService().getSelveVioInfo(deviceId))
    } catch (e: Exception) {
        errorResponse(e)
    }

    override suspend fun getVideos(deviceId: String) = try {
        val appSettingService = provider.getAppSettingService()
        NDDalretiaResponse(appSettingService.getVideos(deviceId))
    } catch (e: Exception) {
        errorResponse(e)
    }

    /**
     * The postal code is passed through as a string, with no validation or formatting here.
     */
    override suspend fun getLocations(deviceId: String, postalCode: String) = try {
        val appSettingService = provider.getAppSettingService()
        NDDalretiaResponse(appSettingService.getLocations(deviceId, postalCode))
    } catch (e: Exception) {
        errorResponse(e)
    }

    /**
     * Builds an update that sets only the location fields, for example lat "25.03", lng "121.56"
     * and a country code. It is sent through updateGatewayGeoInfo, not updateGatewayConfig.
     */
    override suspend fun setLocationByGeoInfo(deviceId: String, lat: String, lng: String, countryCode: String) = try {
        // Only the three location fields are named. Every other NDGatewayUpdateConfig property
        // takes its constructor default.
        val updateConfig = NDGatewayUpdateConfig(
            latitude = lat,
            longitude = lng,
            countryCode = countryCode
        )
        NDDalretiaResponse(provider.getAppSettingService().updateGatewayGeoInfo(deviceId, updateConfig))
    } catch (e: Exception) {
        errorResponse(e)
    }

    // Turns a failed call into an error response: 901 timeout, 902 socket, 903 other I/O, 900 anything else,
    // with the NDError serialized as the JSON body.
    private fun <T> errorResponse(e: Exception): NDDalretiaResponse<T> {
        // Kotlin's CancellationException is an Exception, so every catch block above also catches
        // it. This check must come before any error handling, or a cancelled coroutine would be
        // reported as an ordinary failed call.
        if (e is CancellationException) throw e
        // The order matters. SocketTimeoutException and SocketException are both IOExceptions, and
        // SocketTimeoutException is not a SocketException. With IOException tested first, neither
        // specific code could ever be chosen. For example, a read timeout maps to
        // EXCEPTION_SOCKET_TIMEOUT_ERROR, and a FileNotFoundException falls to EXCEPTION_IO_ERROR.
        val code = when (e) {
            is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
            is SocketException -> EXCEPTION_SOCKET_ERROR
            is IOException -> EXCEPTION_IO_ERROR
            else -> EXCEPTION_ERROR
        }
        // The adapter is looked up from the shared Moshi instance each time an error is built, not
        // cached in this class.
        val adapter = DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
        // When the exception has a message, it is carried in the NDError. Otherwise the
        // one-argument constructor is used and only the code is set. For example, the
        // unsupported-config case yields an NDError with EXCEPTION_ERROR and "un-support config
        // case".
        val error = if (e.message != null) {
            NDError(code, e.message!!)
        } else {
            NDError(code)
        }
        // The serialized NDError text becomes the response body, so callers read the error details
        // from the error body, not from a parsed result.
        val json = adapter.toJson(error)
        // The same code is used both inside the NDError JSON and as the Retrofit response status,
        // so either one identifies the failure kind. The body is typed as JSON in UTF-8.
        return NDDalretiaResponse(
            Response.error(code, json.toResponseBody("application/json; charset=utf-8".toMediaType()))
        )
    }
}
