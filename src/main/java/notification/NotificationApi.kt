package notification

import io.mirilin.product.dalretia.services.notification.model.v1.NDEvents
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationSubscribePayload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit endpoints behind NotificationService. The code names no paths for them; the paths
 * below are chosen after the v1/... form of DeviceApiService: v1/events/latests (like
 * firmwares/latests), v1/devices/{deviceUuid}/notification-rules (GET reads, PUT replaces) and
 * v1/notifications/subscription (POST subscribes the push token, DELETE unsubscribes).
 */
interface NotificationApi {

    @GET("v1/events/latests")
    suspend fun getLatestsEvents(): Response<NDEvents>

    @GET("v1/devices/{deviceUuid}/notification-rules")
    suspend fun getNotificationRule(@Path("deviceUuid") deviceUuid: String): Response<NotificationRule>

    @PUT("v1/devices/{deviceUuid}/notification-rules")
    suspend fun setNotificationRule(
        @Path("deviceUuid") deviceUuid: String,
        @Body rule: NotificationRule
    ): Response<Unit>

    @POST("v1/notifications/subscription")
    suspend fun subscribe(@Body payload: NotificationSubscribePayload): Response<Unit>

    @DELETE("v1/notifications/subscription")
    suspend fun unsubscribe(): Response<Unit>
}
