package beep

import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleModelList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The BLE brand and model database behind BleDBService (the beep DB service's brands come from
 * AirconApi). The code names no paths for them; the paths below are chosen after ModbusApi's
 * v1/app/modbus-brands form: v1/app/ble-brands and v1/app/ble-brands/{brandId}.
 */
interface BeepApi {

    @GET("v1/app/ble-brands")
    suspend fun getBleBrands(): Response<BleBrandList>

    @GET("v1/app/ble-brands/{brandId}")
    suspend fun getBleModels(@Path("brandId") brandId: Int): Response<BleModelList>
}
