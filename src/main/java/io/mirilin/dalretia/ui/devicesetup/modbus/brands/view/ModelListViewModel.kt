/*
 * Holds the Modbus model picker's state, which the fragment fills and observes: the brand being
 * browsed, the loaded models, the selected model and the value behind the next button.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.brands.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.click.IndexedFlow
import io.mirilin.dalretia.usecase.brands.ModbusUseCase
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class ModelListViewModel @Inject constructor(
        val brandsUseCase: ModbusUseCase
) : ViewModel() {

    /**
     * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var selectedBrand: ModbusBrand
    val models = MutableLiveData<List<ModbusModelNumber>>()
    /**
     * Starts as null, so nextEnabled begins from an empty value.
     */
    val nextEnabledState = MutableStateFlow<ModbusModelNumber?>(null)
    val nextEnabled = IndexedFlow(nextEnabledState, 1)
    val selectedModel = MutableLiveData<app.customtabs.OneShot<ModbusModelNumber>?>()
}
