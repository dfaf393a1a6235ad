package store

import io.mirilin.product.dalretia.services.store.model.v1.NDServiceDetail
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceGroups
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceList
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints behind StoreService. The code names no paths for them; the paths below are
 * chosen after the v1/... form of DeviceApiService: v1/services (groups), v2/services (the v2
 * list model), v2/services/subscribed (the user's own), v1/services/{serviceUuid} (detail) and
 * v1/services/{serviceUuid}/subscription (POST subscribes, DELETE unsubscribes).
 */
interface StoreApi {

    @GET("v1/services")
    suspend fun getServices(): Response<NDServiceGroups>

    @GET("v2/services")
    suspend fun getServiceList(): Response<NDServiceList>

    @GET("v2/services/subscribed")
    suspend fun getMyServiceList(): Response<NDServiceList>

    /** The v2 list narrowed to the given service uuids. */
    @GET("v2/services")
    suspend fun getServicesByUuids(@Query("uuids") uuids: List<String>): Response<NDServiceList>

    @GET("v1/services/{serviceUuid}")
    suspend fun getServiceDetail(@Path("serviceUuid") serviceUuid: String): Response<NDServiceDetail>

    @POST("v1/services/{serviceUuid}/subscription")
    suspend fun subscribe(@Path("serviceUuid") serviceUuid: String): Response<Unit>

    @DELETE("v1/services/{serviceUuid}/subscription")
    suspend fun unsubscribe(@Path("serviceUuid") serviceUuid: String): Response<Unit>
}
