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

    // the picked brand (BrandListClickListener reads it back as a BleBrand); null until a tap
    val enabledState = MutableStateFlow<Any?>(null)
    /**
     * Next is enabled exactly when a brand is held.
     */
    val nextEnabledFlow = enabledState.map { it != null }

    // the brand the next button confirmed, as a OneShot (BrandListClickListener posts it)
    val errorLiveData: MutableLiveData<Any?> = MutableLiveData()
}
