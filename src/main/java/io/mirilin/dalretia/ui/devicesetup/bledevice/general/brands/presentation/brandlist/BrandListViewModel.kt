package io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

import app.customtabs.Resource
import io.mirilin.dalretia.usecase.brands.BleBrandInfo
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList
import io.mirilin.dalretia.usecase.brands.BleBrandsUseCase

class BrandListViewModel (
     // brands list usecase
     val brandsUseCase: BleBrandsUseCase

) : ViewModel() {

    // loaded brands
    val brands: MutableLiveData<Resource<List<BleBrandList.BleBrand>>?> = MutableLiveData()

    // whether a brand is picked
    val enabledState = MutableStateFlow<Boolean?>(null)
    /**
     * The state starts as null, and both null and false map to false. Only an explicit true
     * enables the next button.
     */
    val nextEnabledFlow = enabledState.map { it == true }

    // errors
    val errorLiveData: MutableLiveData<Throwable?> = MutableLiveData()
}
