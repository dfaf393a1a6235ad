/*
 * Declares two suspending lookups: the air-conditioner brand list, and the supported list for one
 * brand given its string ID.
 */
package io.mirilin.product.dalretia.services.device.beep

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConBrandList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.AirConSupportList

interface BeepDBService {
    suspend fun getBrands(): NDDalretiaResponse<AirConBrandList>

    suspend fun getSupportList(brandId: String): NDDalretiaResponse<AirConSupportList>
}
