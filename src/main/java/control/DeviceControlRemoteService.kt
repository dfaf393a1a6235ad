package control

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit endpoint behind DeviceControlService. The code names no path for it; the path below is
 * chosen after DeviceApiService's v1/devices/{deviceUUID}/... form:
 * v1/devices/{deviceUUID}/controls. The body is declared as Any so that Moshi writes the fields of
 * the EcnControlConfig subclass actually passed, not those of the empty base class.
 */
interface DeviceControlRemoteService {

    @POST("v1/devices/{deviceUUID}/controls")
    suspend fun controlDevice(
        @Path("deviceUUID") deviceUUID: String,
        @Body config: Any
    ): Response<Unit>
}
