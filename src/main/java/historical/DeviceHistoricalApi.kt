package historical

import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints behind DeviceHistoricalDataService. The code names no paths for them; the
 * paths below are chosen after DeviceApiService's v1/devices/{deviceUUID}/... form:
 * v1/devices/{deviceUUID}/aggregated-data and v1/devices/{deviceUUID}/historical-data, the
 * arguments as queries named like the service's parameters (as getGatewayWeather does).
 */
interface DeviceHistoricalApi {

    @GET("v1/devices/{deviceUUID}/aggregated-data")
    suspend fun getDeviceAggregatedData(
        @Path("deviceUUID") deviceUUID: String,
        @Query("scope") scope: NDDeviceScope,
        @Query("from") from: Long,
        @Query("to") to: Long,
        @Query("interval") interval: Int
    ): Response<AggregatedDataSets>

    @GET("v1/devices/{deviceUUID}/historical-data")
    suspend fun getDeviceHistoryData(
        @Path("deviceUUID") deviceUUID: String,
        @Query("scope") scope: NDDeviceScope,
        @Query("startTime") startTime: Long,
        @Query("periodType") periodType: HistoricalPeriodType,
        @Query("periodLength") periodLength: Int
    ): Response<HistoricalDataSets>
}
