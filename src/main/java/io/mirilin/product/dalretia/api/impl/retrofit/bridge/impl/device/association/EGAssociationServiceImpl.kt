/*
 * Wraps each device association and disassociation call on the container's account service so that
 * failures reach callers as a response value rather than as a thrown exception. All eight methods
 * follow the same path: fetch the account service from the container, forward the argument
 * unchanged, and wrap what it returns. Any exception other than coroutine cancellation is mapped
 * to one of four local error codes, serialized as an NDError JSON body with the shared Moshi
 * instance, and wrapped in a synthetic Retrofit error Response. The class holds no state beyond
 * the injected container.
 */
package io.mirilin.product.dalretia.api.impl.retrofit.bridge.impl.device.association

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2

import retrofit2.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import app.services.ServiceContainer
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.NDError
import io.mirilin.product.dalretia.services.device.association.AssociationService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusRTUAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusTCPAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDEcnDevicesAssociationConfigV2
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Failed calls are turned into a response carrying a JSON [NDError] body and a local
 * status code: 901 socket timeout, 902 socket error, 903 other I/O error, 900 anything else.
 */
internal class EGAssociationServiceImpl constructor(
    private val serviceProvider: ServiceContainer
) : AssociationService {
    /**
     * The CONFIG type parameter lets any NDAccessoryAssociationConfig subtype pass straight
     * through to the account service, and the success body is the v1 NDDeviceAssociationResult
     * whatever the subtype.
     */
    override suspend fun <CONFIG : NDAccessoryAssociationConfig> associateAccessory(config: CONFIG): NDDalretiaResponse<NDDeviceAssociationResult?> {
        // The try is used as an expression, so the success wrapper and the error wrapper built in
        // the catch block are both returned as the same NDDalretiaResponse type.
        return try {
            // The account service is fetched from serviceProvider on every call, so whichever
            // instance the container supplies at call time is the one used.
            NDDalretiaResponse(
                serviceProvider.getAccountService()
                    .associateAccessory(config)
            )
        } catch (exception: CancellationException) {
            // This catch must stay above the Exception catch, because catch clauses are tried in
            // order. Otherwise a coroutine cancellation would be swallowed and turned into an
            // error response instead of stopping the caller.
            throw exception
        } catch (exception: Exception) {
            // Branch order matters because both socket types are IOException subtypes and must be
            // tested first. For example, a java.net.ConnectException is a SocketException and gets
            // EXCEPTION_SOCKET_ERROR. A java.io.EOFException falls through to EXCEPTION_IO_ERROR,
            // and an IllegalStateException gets EXCEPTION_ERROR.
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // A null exception message selects the one-argument NDError(code); otherwise the
            // message goes in as the detail. The adapter is obtained from the shared
            // DalretiaMoshiProvider instance each time a failure occurs.
            val error = DalretiaMoshiProvider.moshi
                .adapter(NDError::class.java)
                .toJson(
                    exception.message?.let { detailMessage ->
                        NDError(code, detailMessage)
                    } ?: NDError(code)
                )

            // The local 9xx code is used as the status of a built Response, so callers receive
            // a normal response object instead of an exception. Codes 900 to 903 fall outside the
            // standard 1xx to 5xx HTTP range, so they cannot be mistaken for a status sent by the
            // server.
            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Follows the same flow as associateAccessory, but takes the v2 ECN config and yields
     * NDDeviceAssociationResultV2 as the success body type.
     */
    override suspend fun associateECNDevices(config: NDEcnDevicesAssociationConfigV2): NDDalretiaResponse<NDDeviceAssociationResultV2?> {
        return try {
            NDDalretiaResponse(
                serviceProvider.getAccountService()
                    .associateECNDevices(config)
            )
        } catch (exception: CancellationException) {
            // CancellationException derives from IllegalStateException, so if this clause were
            // removed it would reach the else branch below and come back as an EXCEPTION_ERROR
            // response.
            throw exception
        } catch (exception: Exception) {
            // SocketTimeoutException derives from InterruptedIOException, not SocketException, so
            // the first two branches never overlap. Both would still be absorbed by the
            // IOException branch if placed after it.
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // The resulting string becomes the error body verbatim, so its field layout is
            // whatever the Moshi adapter for NDError produces.
            val error = DalretiaMoshiProvider.moshi
                .adapter(NDError::class.java)
                .toJson(
                    exception.message?.let { detailMessage ->
                        NDError(code, detailMessage)
                    } ?: NDError(code)
                )

            // Retrofit's Response.error rejects codes below 400 and returns a Response whose
            // body() is null and whose errorBody() holds this JSON. Every EXCEPTION_* constant
            // must therefore stay at 400 or above, and callers read the failure from the error
            // body.
            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Forwards the NDGatewayAssociationConfig unchanged and, like accessory association, yields
     * the v1 result type.
     */
    override suspend fun associateGateway(config: NDGatewayAssociationConfig): NDDalretiaResponse<NDDeviceAssociationResult?> {
        return try {
            NDDalretiaResponse(
                serviceProvider.getAccountService()
                    .associateGateway(config)
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // The same mapping is repeated in all eight methods, so a change to the classification
            // has to be made in each one to keep the codes consistent.
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val error = DalretiaMoshiProvider.moshi
                .adapter(NDError::class.java)
                .toJson(
                    exception.message?.let { detailMessage ->
                        NDError(code, detailMessage)
                    } ?: NDError(code)
                )

            // The literal parses as a valid media type, so toMediaTypeOrNull returns a non-null
            // type and the body is tagged as UTF-8 JSON.
            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Forwards the Modbus RTU config to the account service unchanged; only the config type and
     * the delegated method differ from the other association methods.
     */
    override suspend fun associateModbusRTUDevice(config: NDModbusRTUAssociationConfig): NDDalretiaResponse<NDDeviceAssociationResult?> {
        return try {
            NDDalretiaResponse(
                serviceProvider.getAccountService()
                    .associateModbusRTUDevice(config)
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val error = DalretiaMoshiProvider.moshi
                .adapter(NDError::class.java)
                .toJson(
                    exception.message?.let { detailMessage ->
                        NDError(code, detailMessage)
                    } ?: NDError(code)
                )

            // Success and failure are both wrapped by the same NDDalretiaResponse constructor, so
            // callers distinguish them through the wrapped Response rather than by type.
            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Forwards the Modbus TCP config to the account service unchanged; the result and error
     * handling match the RTU variant.
     */
    override suspend fun associateModbusTCPDevice(config: NDModbusTCPAssociationConfig): NDDalretiaResponse<NDDeviceAssociationResult?> {
        return try {
            NDDalretiaResponse(
                serviceProvider.getAccountService()
                    .associateModbusTCPDevice(config)
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val error = DalretiaMoshiProvider.moshi
                .adapter(NDError::class.java)
                .toJson(
                    exception.message?.let { detailMessage ->
                        NDError(code, detailMessage)
                    } ?: NDError(code)
                )

            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Forwards the Taipower meter config to the account service unchanged and yields the v1
     * association result.
     */
    override suspend fun associateTaipowerMeter(config: NDTaipowerMeterAssociationConfig): NDDalretiaResponse<NDDeviceAssociationResult?> {
        return try {
            NDDalretiaResponse(
                serviceProvider.getAccountService()
                    .associateTaipowerMeter(config)
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            // A message-less exception such as a bare RuntimeException() produces NDError(code)
            // with no detail, so consumers of the error body must allow the detail to be absent.
            val error = DalretiaMoshiProvider.moshi
                .adapter(NDError::class.java)
                .toJson(
                    exception.message?.let { detailMessage ->
                        NDError(code, detailMessage)
                    } ?: NDError(code)
                )

            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Takes only a device id and returns NDDalretiaResponse<Unit>, so success carries no payload.
     * A failure still carries the NDError JSON in the error body.
     */
    override suspend fun disassociateAccessory(deviceId: String): NDDalretiaResponse<Unit> {
        return try {
            NDDalretiaResponse(
                serviceProvider.getAccountService()
                    .disassociateAccessory(deviceId)
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val error = DalretiaMoshiProvider.moshi
                .adapter(NDError::class.java)
                .toJson(
                    exception.message?.let { detailMessage ->
                        NDError(code, detailMessage)
                    } ?: NDError(code)
                )

            // Even though the success type is Unit, the error path builds the same JSON error
            // Response as the association methods.
            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

    /**
     * Mirrors disassociateAccessory for gateways, passing the device id through unchanged to the
     * account service.
     */
    override suspend fun disassociateGateway(deviceId: String): NDDalretiaResponse<Unit> {
        return try {
            NDDalretiaResponse(
                serviceProvider.getAccountService()
                    .disassociateGateway(deviceId)
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // An empty-string exception message is not null, so it still goes through the
            // two-argument NDError constructor.
            val code = when (exception) {
                is SocketTimeoutException -> EXCEPTION_SOCKET_TIMEOUT_ERROR
                is SocketException -> EXCEPTION_SOCKET_ERROR
                is IOException -> EXCEPTION_IO_ERROR
                else -> EXCEPTION_ERROR
            }
            val error = DalretiaMoshiProvider.moshi
                .adapter(NDError::class.java)
                .toJson(
                    exception.message?.let { detailMessage ->
                        NDError(code, detailMessage)
                    } ?: NDError(code)
                )

            NDDalretiaResponse(
                Response.error(
                    code,
                    error.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
        }
    }

}
