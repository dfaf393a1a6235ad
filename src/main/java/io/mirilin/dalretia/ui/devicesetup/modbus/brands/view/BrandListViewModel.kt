package io.mirilin.dalretia.ui.devicesetup.modbus.brands.view

import androidx.lifecycle.MutableLiveData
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

    val brands = MutableLiveData<List<ModbusBrand>?>()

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
     * The chosen brand is not stored, and this only enables Next.
     */
    fun selectBrand(brand: ModbusBrand) {
        _nextEnabled.value = true
    }
}
