package io.mirilin.dalretia.ui.devicesetup.modbus.brands.view

import androidx.lifecycle.MutableLiveData
import app.customtabs.Resource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mirilin.dalretia.architecture.usecase.UseCaseExecutor
import io.mirilin.dalretia.usecase.brands.ModbusUseCase
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import items.DescribedItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * ViewModel for the brand list screen.
 */
class BrandListViewModel(
    private val useCase: ModbusUseCase
) : ViewModel() {

    val brands = MutableLiveData<Resource<List<ModbusBrand>>?>()

    private val _nextEnabled = MutableStateFlow<Boolean?>(null)
    /**
     * Null means no selection yet, and this maps it to false, so only an explicit true enables
     * Next.
     */
    val nextEnabled = _nextEnabled.map { it == true }

    val errors = MutableLiveData<Any?>()

    /** The brand last picked in the list, as the list's selection handler stores it. */
    val nextEnabledState = MutableLiveData<DescribedItem?>()

    // Brands are only fetched once; later calls keep the loaded list
    fun loadBrands() {
        // A null value means nothing is loaded yet; once the executor fills brands, later calls do
        // nothing.
        if (brands.value == null) {
            UseCaseExecutor.executeUseCase(viewModelScope.coroutineContext, useCase, null, brands)
        }
    }

    /**
     * Keeps the chosen brand for the Next button and enables it.
     */
    fun selectBrand(brand: ModbusBrand) {
        nextEnabledState.value = DescribedItem(brand.id, brand.name, brand.description)
        _nextEnabled.value = true
    }
}
