/*
 * Declares Retrofit calls for Modbus data: one lists the brands, and the other lists the models of
 * the brand whose id fills the path. Both suspend and return the raw Response.
 */
package app.modbus.api

import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrandList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ModbusApi {

    @GET("v1/app/modbus-brands")
    suspend fun getModbusBrands(): Response<ModbusBrandList>

    @GET("v1/app/modbus-brands/{brandId}")
    suspend fun getModbusModels(
        @Path("brandId") brandId: String
    ): Response<ModbusModelList>
}
