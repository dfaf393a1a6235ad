/*
 * Declares the Retrofit HTTP endpoints for app settings. They read the version info for a package,
 * the contact URL, the available attributes and the extra data, and post one extra-data attribute.
 * Each call is a suspend function that returns the raw Response, so callers must check the status
 * and body themselves.
 */
package appsettings.api

import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppContactInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppUpdateInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraDataPayload
import io.mirilin.product.dalretia.services.appsetting.model.v1.SingleDeviceExtraAttribute
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AppSettingApi {
    /**
     * The package name fills the path segment, and only this endpoint carries the No-Auth header.
     */
    @GET("v1/app/nxd-prod-app-version/{packageName}")
    @Headers("No-Auth: true")
    suspend fun getAppVersion(
        @Path("packageName") packageName: String,
    ): Response<AppUpdateInfo>

    @GET("v1/app/contact-url")
    suspend fun getContactURL(): Response<AppContactInfo>

    @GET("v1/app/available-attributes")
    suspend fun getAvailableAttributes(): Response<AppAttributes>

    @GET("v1/app/extraData")
    suspend fun getExtraData(): Response<ExtraDataPayload>

    /**
     * Posts to the same path that getExtraData reads; the reply has no body, so the Response only
     * reports the status.
     */
    @POST("v1/app/extraData")
    suspend fun updateExtraData(
        @Body body: SingleDeviceExtraAttribute,
    ): Response<Unit>
}
