package aircon.api

import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConBrandList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConSupportList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Calls return Response, so non-2xx replies don't throw and callers must check isSuccessful.
 */
interface AirconApi {
    /**
     * Get a list of all brands
     */
    @GET("v1/aircon/brands")
    suspend fun getBrands(): Response<AirConBrandList>

    /**
     * Get the support list of a particular brand.
     */
    @GET("v1/aircon/brands/{brandId}")
    suspend fun getSupportList(@Path("brandId") brandId: String): Response<AirConSupportList>

}
