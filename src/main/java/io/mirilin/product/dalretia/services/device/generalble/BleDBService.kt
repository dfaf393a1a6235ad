/*
 * Declares suspending lookups for BLE brands and for one brand's models; brand IDs here are Int,
 * unlike the Modbus lookup.
 */
package io.mirilin.product.dalretia.services.device.generalble

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleModelList

interface BleDBService {
    suspend fun getBleBrands(): NDDalretiaResponse<BleBrandList>

    suspend fun getBleModels(brandId: Int): NDDalretiaResponse<BleModelList>
}
