/*
 * Declares Retrofit suspend calls for the ratoc device service. They list and sync devices, add
 * one, read and update an IR gateway, update an EC device and send it control commands. Each call
 * returns a Response, so HTTP error statuses come back as values to check, while network failures
 * still throw.
 */
package pellevio.api

import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.EcoDevices
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIRControllerInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIrDevices
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioDeviceConfig
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface PellevioApi {

    @GET("v1/ratoc/devices")
    suspend fun getDevices(): Response<RatocIrDevices>

    /**
     * gatewayId fills the path segment, which Retrofit URL-encodes by default.
     */
    @GET("v1/ratoc/ir/{gatewayId}/devices")
    suspend fun getEcDevices(
            @Path("gatewayId") gatewayId: String
    ): Response<EcoDevices>

    /**
     * Returns Response of Unit, so the caller only learns the status, never a body.
     */
    @GET("v1/ratoc/sync_devices")
    suspend fun syncDevices(): Response<Unit>

    @POST("v1/ratoc/devices")
    suspend fun addDevice(@Body body: PellevioAssociationConfig): Response<Unit>

    @GET("v1/ratoc/ir/{gatewayId}/info")
    suspend fun getControllerInfo(
            @Path("gatewayId") gatewayId: String
    ): Response<RatocIRControllerInfo>

    /**
     * Sends the same PellevioDeviceConfig type as updateDevice below, but to the IR path keyed by
     * gateway id instead of the EC path keyed by device id.
     */
    @PATCH("v1/ratoc/ir/{gatewayId}")
    suspend fun updateGatewayDevice(
            @Path("gatewayId") gatewayId: String,
            @Body body: PellevioDeviceConfig
    ): Response<Unit>

    @PATCH("v1/ratoc/ec/{deviceId}")
    suspend fun updateDevice(
            @Path("deviceId") deviceId: String,
            @Body body: PellevioDeviceConfig
    ): Response<Unit>

    /**
     * POST carrying a PellevioControlConfig body to the EC device's commands path, with only the
     * status returned.
     */
    @POST("v1/ratoc/ec/{deviceId}/commands")
    suspend fun sendControlCommands(
            @Path("deviceId") deviceId: String,
            @Body body: PellevioControlConfig
    ): Response<Unit>
}
