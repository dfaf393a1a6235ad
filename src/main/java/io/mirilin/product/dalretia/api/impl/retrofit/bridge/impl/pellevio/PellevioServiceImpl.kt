/*
 * Implements PellevioService by forwarding each call to bridge.videoService, packing arguments
 * into the matching config object where the service expects one, and wrapping the returned
 * response in NDDalretiaResponse. Every method has the same shape: a try block for the forwarded
 * call and a catch block that converts a thrown Exception into a synthetic error response. An
 * Exception from the network layer therefore reaches callers as a response rather than a throw,
 * except for coroutine cancellation, which is rethrown. The class holds no state besides the
 * bridge, whose videoService property is read again on every call.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.pellevio

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.EcoDevices
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIRControllerInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIrDevices

import app.services.ServiceContainer
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioDeviceConfig
import io.mirilin.product.dalretia.services.device.pellevio.PellevioService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

// Failures are turned into error responses with a 9xx status code and an NDError JSON body.
internal class PellevioServiceImpl(private val bridge: ServiceContainer) :
    PellevioService {
    /**
     * Wraps the id list in PellevioAssociationConfig and sends it through addDevice. The list is
     * not checked, so an empty or duplicated list reaches the service exactly as given.
     */
    override suspend fun associateDevices(deviceIds: List<String>): NDDalretiaResponse<Unit> {
        return try {
            NDDalretiaResponse(bridge.videoService.addDevice(PellevioAssociationConfig(deviceIds)))
        } catch (e: Exception) {
            // Cancellation must propagate. If it were converted here, a cancelled coroutine would
            // receive an ordinary error response, and its scope would carry on as if the request
            // had simply failed.
            if (e is CancellationException) throw e
            // Branch order matters. SocketTimeoutException and SocketException both extend
            // IOException, so the IOException branch must come after them; otherwise every timeout
            // and socket failure would be reported as EXCEPTION_IO_ERROR. For example, a
            // ConnectException is a SocketException and maps to EXCEPTION_SOCKET_ERROR, while an
            // IllegalStateException falls through to EXCEPTION_ERROR.
            val error = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // Builds a Retrofit error response whose status is the chosen constant and whose JSON
            // body is an NDError carrying that same code, plus the exception message when it is
            // non-null. Retrofit's Response.error throws IllegalArgumentException for codes below
            // 400, and that exception would escape this catch block, so the constants must stay at
            // or above 400.
            NDDalretiaResponse(
                Response.error(
                    error,
                    DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(error, it) } ?: NDError(error))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }

    }

    /**
     * Passes the controller id unchanged to getControllerInfo and returns the controller info
     * wrapped. A failure takes the same conversion path as associateDevices.
     */
    override suspend fun getControllerInfo(controllerId: String): NDDalretiaResponse<RatocIRControllerInfo> {
        return try {
            val response = bridge.videoService.getControllerInfo(controllerId)
            NDDalretiaResponse(response)
        } catch (e: Exception) {
            // Applies the same cancellation rule as associateDevices, so a cancelled lookup is
            // never reported as EXCEPTION_ERROR.
            if (e is CancellationException) throw e
            val error = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            NDDalretiaResponse(
                Response.error(
                    error,
                    DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(error, it) } ?: NDError(error))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Takes no arguments. The device list comes directly from videoService.getDevices, with no
     * filtering or caching in this class.
     */
    override suspend fun getDevices(): NDDalretiaResponse<RatocIrDevices> {
        return try {
            val response = bridge.videoService.getDevices()
            NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The same mapping as associateDevices applies: timeout first, then socket, then
            // general I/O, then everything else.
            val error = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            NDDalretiaResponse(
                Response.error(
                    error,
                    DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(error, it) } ?: NDError(error))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Looks up devices under one controller by its id through getEcDevices. A failed call carries
     * only an NDError body, never a partial EcoDevices result.
     */
    override suspend fun getEcDevices(controllerId: String): NDDalretiaResponse<EcoDevices> {
        return try {
            val response = bridge.videoService.getEcDevices(controllerId)
            NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val error = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            NDDalretiaResponse(
                Response.error(
                    error,
                    DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(error, it) } ?: NDError(error))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Commands are sent in list order inside PellevioControlConfig; failures use the same 9xx
     * mapping.
     */
    override suspend fun sendControl(
        controllerId: String,
        commands: List<String>
    ): NDDalretiaResponse<Unit> {
        return try {
            // Both the controller id and the command list are forwarded without checks, so an
            // empty list is still sent as a request.
            val response = bridge.videoService.sendControlCommands(
                controllerId,
                PellevioControlConfig(commands)
            )
            NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A socket error that happens partway through the request is reported as
            // EXCEPTION_SOCKET_ERROR. This response alone cannot show whether any of the commands
            // took effect.
            val error = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            NDDalretiaResponse(
                Response.error(
                    error,
                    DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(error, it) } ?: NDError(error))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Triggers a device sync with no arguments. Success carries no body beyond the wrapped Unit
     * response.
     */
    override suspend fun syncDevices(): NDDalretiaResponse<Unit> {
        return try {
            val response = bridge.videoService.syncDevices()
            NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val error = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            NDDalretiaResponse(
                Response.error(
                    error,
                    DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(error, it) } ?: NDError(error))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Renames the controller through updateGatewayDevice, reusing PellevioDeviceConfig with only the
     * name; failures use the same 9xx mapping.
     */
    override suspend fun updateIRControllerName(
        controllerId: String,
        name: String
    ): NDDalretiaResponse<Unit> {
        return try {
            // Controller renames go to updateGatewayDevice, not updateDevice. Using the wrong
            // endpoint would send the controller id where a device id is expected.
            val response = bridge.videoService.updateGatewayDevice(
                controllerId,
                PellevioDeviceConfig(name)
            )
            NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val error = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            NDDalretiaResponse(
                Response.error(
                    error,
                    DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(error, it) } ?: NDError(error))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Renames a single device through updateDevice, keyed by deviceId. It sends the same name-only
     * PellevioDeviceConfig used for controller renames.
     */
    override suspend fun updateIRDeviceName(
        deviceId: String,
        name: String
    ): NDDalretiaResponse<Unit> {
        return try {
            // The name is passed as given. Checking for an empty or blank name is left to the
            // service.
            val response = bridge.videoService.updateDevice(
                deviceId,
                PellevioDeviceConfig(name)
            )
            NDDalretiaResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val error = when (e) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // When the exception message is null, as with a bare SocketTimeoutException(), the
            // body is NDError(error) with no message. Otherwise the message is included alongside
            // the code.
            NDDalretiaResponse(
                Response.error(
                    error,
                    DalretiaMoshiProvider.moshi.adapter(NDError::class.java)
                        .toJson(e.message?.let { NDError(error, it) } ?: NDError(error))
                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }
}
