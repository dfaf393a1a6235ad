/*
 * Declares the suspend Retrofit calls for a device's pwd channels and its whitelist, each path
 * keyed by the device uuid. Each call returns the raw Response, so an HTTP error status arrives as
 * a Response whose isSuccessful is false instead of as an exception. Channel edits also put the
 * numeric channel id in the path.
 */
package pwdchannel

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit endpoints behind PwdChannelService. The code names no paths for them; the paths below
 * are chosen after DeviceApiService's v1/devices/{deviceUUID}/... form:
 * v1/devices/{deviceUUID}/pwd-channels (GET lists, POST adds), .../pwd-channels/{channelId} (PUT
 * updates, DELETE removes) and v1/devices/{deviceUUID}/pwd-whitelist.
 */
interface PwdChannelApi {

    /**
     * Returns the device's whole channel set in one PwdChannelList.
     */
    @GET("v1/devices/{deviceUUID}/pwd-channels")
    suspend fun getBrateLin(@Path("deviceUUID") deviceUUID: String): Response<PwdChannelList>

    @GET("v1/devices/{deviceUUID}/pwd-whitelist")
    suspend fun getWhiteList(@Path("deviceUUID") deviceUUID: String): Response<PwdWhiteList>

    /**
     * The new channel's settings go in the request body, and the reply body is parsed as the
     * created PwdChannel.
     */
    @POST("v1/devices/{deviceUUID}/pwd-channels")
    suspend fun addPwdChannel(
        @Path("deviceUUID") deviceUUID: String,
        @Body config: PwdChannelConfig
    ): Response<PwdChannel>

    /**
     * The reply has no body to read, so callers can judge the update only by its status.
     */
    @PUT("v1/devices/{deviceUUID}/pwd-channels/{channelId}")
    suspend fun updateChannel(
        @Path("deviceUUID") deviceUUID: String,
        @Path("channelId") channelId: Int,
        @Body config: PwdChannelConfig
    ): Response<Unit>

    /**
     * Removes one channel, with the Int channelId written into the path as decimal text.
     */
    @DELETE("v1/devices/{deviceUUID}/pwd-channels/{channelId}")
    suspend fun deleteChannel(
        @Path("deviceUUID") deviceUUID: String,
        @Path("channelId") channelId: Int
    ): Response<Unit>
}
