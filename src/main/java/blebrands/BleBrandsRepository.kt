package blebrands

import app.customtabs.Resource
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleModelList
import kotlinx.coroutines.flow.Flow

/** The BLE accessory brands and their models, as the setup's brand and model lists load them. */
interface BleBrandsRepository {
    fun getBrands(): Flow<Resource<List<BleBrandList.BleBrand>>>

    fun getModels(brandId: Int): Flow<Resource<List<BleModelList.BleModel>>>
}
